/*
 * Stand-in for ExoPlayer's DashMediaSource.
 */
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.UriMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * DASH media. Opening it opens the manifest URI.
 */
public final class DashMediaSource extends UriMediaSource {

    /**
     * @param manifestDataSourceFactory opens the manifest.
     * @param chunkSourceFactory unused; the stand-in loads no chunks.
     */
    public DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
            DefaultDashChunkSource.Factory chunkSourceFactory, Handler eventHandler,
            MediaSourceEventListener eventListener) {
        super(manifestUri, manifestDataSourceFactory, eventHandler, eventListener);
    }
}
