/*
 * Stand-in for the part ExoPlayer's single-URI media sources share.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/**
 * Media at one URI, opened through a data source factory.
 */
public abstract class UriMediaSource implements MediaSource {

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final Handler eventHandler;
    private final MediaSourceEventListener eventListener;

    protected UriMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            Handler eventHandler, MediaSourceEventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    /** Opens the URI and closes it again; a failure is also told to the listener. */
    @Override
    public final void prepareSource() throws IOException {
        DataSource dataSource = dataSourceFactory.createDataSource();
        try {
            dataSource.open(uri);
        } catch (final IOException error) {
            if (eventListener != null) {
                eventHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        eventListener.onLoadError(error);
                    }
                });
            }
            throw error;
        } finally {
            dataSource.close();
        }
    }
}
