/*
 * Stand-in for ExoPlayer's SsMediaSource.
 */
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.UriMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * SmoothStreaming media. Opening it opens the manifest URI as given.
 */
public final class SsMediaSource extends UriMediaSource {

    /**
     * @param manifestDataSourceFactory opens the manifest.
     * @param chunkSourceFactory unused; the stand-in loads no chunks.
     */
    public SsMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
            DefaultSsChunkSource.Factory chunkSourceFactory, Handler eventHandler,
            MediaSourceEventListener eventListener) {
        super(manifestUri, manifestDataSourceFactory, eventHandler, eventListener);
    }
}
