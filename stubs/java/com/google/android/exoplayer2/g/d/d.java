/*
 * Stand-in for ExoPlayer's SsMediaSource, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.g.d;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.g.a;
import com.google.android.exoplayer2.g.e;

/**
 * SmoothStreaming media. Opening it opens the manifest URI as given.
 */
public final class d extends e {

    /**
     * @param manifestDataSourceFactory opens the manifest.
     * @param chunkSourceFactory unused; the stand-in loads no chunks.
     */
    public d(Uri manifestUri, com.google.android.exoplayer2.j.f.a_2 manifestDataSourceFactory,
            a_2.a_3 chunkSourceFactory, Handler eventHandler, a eventListener) {
        super(manifestUri, manifestDataSourceFactory, eventHandler, eventListener);
    }
}
