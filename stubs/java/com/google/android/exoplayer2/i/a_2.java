/*
 * Stand-in for ExoPlayer's AdaptiveTrackSelection, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.i;

import com.google.android.exoplayer2.j.k;

/**
 * Would switch between track qualities as the bandwidth changes. The stand-in selects no tracks.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * Makes adaptive track selections that follow a bandwidth meter.
     */
    public static final class a_3 {

        private final k bandwidthMeter;

        public a_3(k bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
