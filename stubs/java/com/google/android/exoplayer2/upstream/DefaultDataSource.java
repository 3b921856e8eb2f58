/*
 * Stand-in for ExoPlayer's DefaultDataSource.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens http and https URIs through the HTTP source, other URIs (file, content) through the
 * ContentResolver.
 */
public final class DefaultDataSource implements DataSource {

    private final Context context;
    private final DataSource httpDataSource;
    private InputStream stream;

    DefaultDataSource(Context context, DataSource httpDataSource) {
        this.context = context;
        this.httpDataSource = httpDataSource;
    }

    @Override
    public long open(Uri uri) throws IOException {
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return httpDataSource.open(uri);
        }
        // Every non-HTTP URI goes through ContentResolver with length -1, whereas ExoPlayer uses
        // its own file and asset sources.
        stream = context.getContentResolver().openInputStream(uri);
        return -1;
    }

    @Override
    public void close() throws IOException {
        httpDataSource.close();
        if (stream != null) {
            stream.close();
        }
    }
}
