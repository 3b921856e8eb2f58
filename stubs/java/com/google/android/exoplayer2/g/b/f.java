/*
 * Stand-in for ExoPlayer's DefaultDashChunkSource, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.g.b;

/**
 * Would load DASH media chunks. The stand-in loads none.
 */
public final class f {

    private f() {
    }

    /**
     * Makes DASH chunk sources that read through a data source factory.
     */
    public static final class a_2 {

        private final com.google.android.exoplayer2.j.f.a_2 dataSourceFactory;

        public a_2(com.google.android.exoplayer2.j.f.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
