/*
 * Stand-in for ExoPlayer's DefaultDashChunkSource.
 */
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Would load DASH media chunks. The stand-in loads none.
 */
public final class DefaultDashChunkSource {

    private DefaultDashChunkSource() {
    }

    /**
     * Makes DASH chunk sources that read through a data source factory.
     */
    public static final class Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
