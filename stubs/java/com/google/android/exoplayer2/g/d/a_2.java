/*
 * Stand-in for ExoPlayer's DefaultSsChunkSource, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.g.d;

/**
 * Would load SmoothStreaming media chunks. The stand-in loads none.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * Makes SmoothStreaming chunk sources that read through a data source factory.
     */
    public static final class a_3 {

        private final com.google.android.exoplayer2.j.f.a_2 dataSourceFactory;

        public a_3(com.google.android.exoplayer2.j.f.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
