/*
 * Stand-in for ExoPlayer's ExoPlayerFactory.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Builds players.
 */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /**
     * Builds a player in STATE_IDLE.
     */
    public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory,
            DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
