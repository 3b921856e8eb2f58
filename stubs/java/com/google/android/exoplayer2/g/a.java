/*
 * Stand-in for ExoPlayer's media source event listeners (ExtractorMediaSource.EventListener and
 * AdaptiveMediaSourceEventListener), under a shortened name of the same kind as the app's.
 */
package com.google.android.exoplayer2.g;

import java.io.IOException;

/**
 * Told about a media source's loading, on the source's event handler.
 */
public interface a {

    /**
     * Opening the media failed. The player reports the same error to its own listeners as well.
     */
    void a(IOException error);
}
