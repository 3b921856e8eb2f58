/*
 * Stand-in for ExoPlayer's DashMediaSource, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.g.b;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.g.a;
import com.google.android.exoplayer2.g.e;

/**
 * DASH media. Opening it opens the manifest URI.
 */
public final class c_2 extends e {

    /**
     * @param manifestDataSourceFactory opens the manifest.
     * @param chunkSourceFactory unused; the stand-in loads no chunks.
     */
    public c_2(Uri manifestUri, com.google.android.exoplayer2.j.f.a_2 manifestDataSourceFactory,
            f.a_2 chunkSourceFactory, Handler eventHandler, a eventListener) {
        super(manifestUri, manifestDataSourceFactory, eventHandler, eventListener);
    }
}
