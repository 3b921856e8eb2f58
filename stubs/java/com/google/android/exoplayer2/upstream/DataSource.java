/*
 * Stand-in for ExoPlayer's DataSource.
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/**
 * Opens media by URI.
 */
public interface DataSource {

    /** Makes new, unopened data sources. */
    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the URI; returns the length in bytes, or -1 when unknown. */
    long open(Uri uri) throws IOException;

    /** Closes the source, also when opening failed. */
    void close() throws IOException;
}
