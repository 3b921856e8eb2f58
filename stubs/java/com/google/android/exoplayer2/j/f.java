/*
 * Stand-in for ExoPlayer's DataSource, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.j;

import android.net.Uri;

import java.io.IOException;

/**
 * Opens media by URI.
 */
public interface f {

    /** Makes new, unopened data sources. */
    interface a_2 {
        f a();
    }

    /** Opens the URI; returns the length in bytes, or -1 when unknown. */
    long a(Uri uri) throws IOException;

    /** Closes the source, also when opening failed. */
    void a() throws IOException;
}
