/*
 * Stand-in for ExoPlayer's DataSource, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.j;

import android.net.Uri;

import java.io.IOException;

/**
 * Opens media by URI. Each instance is opened once and closed once.
 */
public interface f {

    /**
     * Makes data sources.
     */
    interface a_2 {

        /**
         * Returns a new, unopened data source.
         */
        f a();
    }

    /**
     * Opens the URI.
     *
     * @return the length in bytes, or -1 when it is not known.
     * @throws IOException if the URI does not answer.
     */
    long a(Uri uri) throws IOException;

    /**
     * Closes the source. Safe to call when opening failed or never happened.
     */
    void a() throws IOException;
}
