/*
 * Stand-in for the part ExoPlayer's single-URI media sources share.
 */
package com.google.android.exoplayer2.g;

import android.net.Uri;
import android.os.Handler;

import java.io.IOException;

/**
 * Media at one URI, opened through a data source factory.
 */
public abstract class e implements k {

    private final Uri uri;
    private final com.google.android.exoplayer2.j.f.a_2 dataSourceFactory;
    private final Handler eventHandler;
    private final a eventListener;

    protected e(Uri uri, com.google.android.exoplayer2.j.f.a_2 dataSourceFactory,
            Handler eventHandler, a eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    /** Opens the URI and closes it again; a failure is also told to the listener. */
    @Override
    public final void a() throws IOException {
        com.google.android.exoplayer2.j.f dataSource = dataSourceFactory.a();
        try {
            dataSource.a(uri);
        } catch (final IOException error) {
            if (eventListener != null) {
                eventHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        eventListener.a(error);
                    }
                });
            }
            throw error;
        } finally {
            dataSource.a();
        }
    }
}
