/*
 * Stand-in for ExoPlayer's DefaultDataSource, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.j;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens http and https URIs through the HTTP source, other URIs (file, content) through the
 * ContentResolver.
 */
public final class l implements f {

    private final Context context;
    private final f httpDataSource;
    private InputStream stream;

    l(Context context, f httpDataSource) {
        this.context = context;
        this.httpDataSource = httpDataSource;
    }

    @Override
    public long a(Uri uri) throws IOException {
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return httpDataSource.a(uri);
        }
        stream = context.getContentResolver().openInputStream(uri);
        return -1;
    }

    @Override
    public void a() throws IOException {
        httpDataSource.a();
        if (stream != null) {
            stream.close();
        }
    }
}
