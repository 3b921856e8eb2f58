/*
 * Stand-in for ExoPlayer's HttpDataSource, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.j;

import java.io.IOException;

/**
 * A data source that reads over HTTP or HTTPS.
 */
public interface q extends f {

    /** Makes HTTP data sources. */
    interface b_2 extends f.a_2 {
        @Override
        q a();
    }

    /** The server answered with a status other than 2xx, kept in a. */
    final class c_2 extends IOException {
        public final int a;

        public c_2(int responseCode, String url) {
            super("Response code: " + responseCode + " for " + url);
            a = responseCode;
        }
    }
}
