/*
 * Stand-in for ExoPlayer's ExoPlayerFactory, under the shortened name the app uses.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.i.c_2;

/**
 * Builds players.
 */
public final class g_2 {

    private g_2() {
    }

    /**
     * Builds a player in state 1 (idle).
     */
    public static w a(d_2 renderersFactory, c_2 trackSelector) {
        return new w();
    }
}
