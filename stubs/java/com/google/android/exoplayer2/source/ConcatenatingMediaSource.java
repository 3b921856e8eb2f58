/*
 * Stand-in for ExoPlayer's ConcatenatingMediaSource.
 */
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * Several media sources played one after another, one window each.
 */
public final class ConcatenatingMediaSource implements MediaSource {

    private final MediaSource[] mediaSources;

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = mediaSources.clone();
    }

    /**
     * Opens each source in turn, stopping at the first that fails.
     */
    @Override
    public void prepareSource() throws IOException {
        for (MediaSource mediaSource : mediaSources) {
            mediaSource.prepareSource();
        }
    }
}
