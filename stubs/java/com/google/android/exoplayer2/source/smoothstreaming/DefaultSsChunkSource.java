/*
 * Stand-in for ExoPlayer's DefaultSsChunkSource.
 */
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Would load SmoothStreaming media chunks. The stand-in loads none.
 */
public final class DefaultSsChunkSource {

    private DefaultSsChunkSource() {
    }

    /**
     * Makes SmoothStreaming chunk sources that read through a data source factory.
     */
    public static final class Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
