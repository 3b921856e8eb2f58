/*
 * Stand-in for ExoPlayer's ConcatenatingMediaSource, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.g;

import java.io.IOException;

/**
 * Several media sources played one after another, one window each.
 */
public final class f implements k {

    private final k[] mediaSources;

    public f(k... mediaSources) {
        this.mediaSources = mediaSources.clone();
    }

    /**
     * Opens each source in turn, stopping at the first that fails.
     */
    @Override
    public void a() throws IOException {
        for (k mediaSource : mediaSources) {
            mediaSource.a();
        }
    }
}
