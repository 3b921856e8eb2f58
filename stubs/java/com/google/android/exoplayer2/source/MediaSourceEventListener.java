/*
 * Stand-in for ExoPlayer's media source event listeners (ExtractorMediaSource.EventListener and
 * AdaptiveMediaSourceEventListener), under the one name that later ExoPlayer versions give them.
 */
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * Told about a media source's loading, on the source's event handler.
 */
public interface MediaSourceEventListener {

    /**
     * Opening the media failed. The player reports the same error to its own listeners as well.
     */
    void onLoadError(IOException error);
}
