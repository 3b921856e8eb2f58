/*
 * Stand-in for ExoPlayer's ExtractorMediaSource.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * A progressive media file, such as an MP4.
 */
public final class ExtractorMediaSource extends UriMediaSource {

    /**
     * @param extractorsFactory unused; the stand-in parses nothing.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            DefaultExtractorsFactory extractorsFactory, Handler eventHandler,
            MediaSourceEventListener eventListener) {
        super(uri, dataSourceFactory, eventHandler, eventListener);
    }
}
