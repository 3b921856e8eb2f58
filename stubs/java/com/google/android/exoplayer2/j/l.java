/*
 * Stand-in for ExoPlayer's DefaultDataSource, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.j;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a URI by its scheme: http and https through the HTTP source, file (or none) from the file
 * system, anything else (content, android.resource) through the ContentResolver.
 */
public final class l implements f {

    private final Context context;
    private final f httpDataSource;

    private f openedHttpSource;
    private InputStream inputStream;

    l(Context context, f httpDataSource) {
        this.context = context;
        this.httpDataSource = httpDataSource;
    }

    @Override
    public long a(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            openedHttpSource = httpDataSource;
            return httpDataSource.a(uri);
        }
        if (scheme == null || scheme.isEmpty() || "file".equals(scheme)) {
            inputStream = new FileInputStream(uri.getPath());
        } else {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                throw new FileNotFoundException("Could not open " + uri);
            }
        }
        return -1;
    }

    @Override
    public void a() throws IOException {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            inputStream = null;
            if (openedHttpSource != null) {
                openedHttpSource.a();
                openedHttpSource = null;
            }
        }
    }
}
