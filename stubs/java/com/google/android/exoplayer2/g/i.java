/*
 * Stand-in for ExoPlayer's ExtractorMediaSource, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.g;

import android.net.Uri;
import android.os.Handler;

/**
 * A progressive media file, such as an MP4.
 */
public final class i extends e {

    /**
     * @param extractorsFactory unused; the stand-in parses nothing.
     */
    public i(Uri uri, com.google.android.exoplayer2.j.f.a_2 dataSourceFactory,
            com.google.android.exoplayer2.d.c_2 extractorsFactory, Handler eventHandler,
            a eventListener) {
        super(uri, dataSourceFactory, eventHandler, eventListener);
    }
}
