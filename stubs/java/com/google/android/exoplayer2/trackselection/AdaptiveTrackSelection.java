/*
 * Stand-in for ExoPlayer's AdaptiveTrackSelection.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * Would switch between track qualities as the bandwidth changes. The stand-in selects no tracks.
 */
public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    /**
     * Makes adaptive track selections that follow a bandwidth meter.
     */
    public static final class Factory {

        private final DefaultBandwidthMeter bandwidthMeter;

        public Factory(DefaultBandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
