/*
 * Stand-in for ExoPlayer's ExoPlaybackException.
 */
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * An error the player reports to its listeners.
 */
public final class ExoPlaybackException extends Exception {

    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;

    /** Where it came from: TYPE_SOURCE or TYPE_RENDERER. */
    public final int type;

    ExoPlaybackException(int type, Exception cause) {
        super(cause);
        this.type = type;
    }

    /** The source error, when type is TYPE_SOURCE. */
    public IOException getSourceException() {
        return (IOException) getCause();
    }

    /** The renderer error, when type is TYPE_RENDERER. */
    public Exception getRendererException() {
        return (Exception) getCause();
    }
}
