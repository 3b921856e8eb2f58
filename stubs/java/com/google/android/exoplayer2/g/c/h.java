/*
 * Stand-in for ExoPlayer's HlsMediaSource, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.g.c;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.g.a;
import com.google.android.exoplayer2.g.e;

/**
 * HLS media. Opening it opens the playlist URI.
 */
public final class h extends e {

    public h(Uri playlistUri, com.google.android.exoplayer2.j.f.a_2 dataSourceFactory,
            Handler eventHandler, a eventListener) {
        super(playlistUri, dataSourceFactory, eventHandler, eventListener);
    }
}
