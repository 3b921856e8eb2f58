/*
 * Stand-in for ExoPlayer's HlsMediaSource.
 */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.UriMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * HLS media. Opening it opens the playlist URI.
 */
public final class HlsMediaSource extends UriMediaSource {

    /**
     * Unlike ExoPlayer, the playlist is never parsed or its segments loaded.
     */
    public HlsMediaSource(Uri playlistUri, DataSource.Factory dataSourceFactory,
            Handler eventHandler, MediaSourceEventListener eventListener) {
        super(playlistUri, dataSourceFactory, eventHandler, eventListener);
    }
}
