/*
 * Stand-in for ExoPlayer's ExoPlaybackException, under the shortened name the app uses.
 */
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * An error the player reports to its listeners.
 */
public final class e_2 extends Exception {

    /** Where it came from: 0 the source, 1 a renderer. */
    public final int a;

    e_2(int type, Exception cause) {
        super(cause);
        this.a = type;
    }

    /** The source error, when a is 0. */
    public IOException a() {
        return (IOException) getCause();
    }

    /** The renderer error, when a is 1. */
    public Exception b() {
        return (Exception) getCause();
    }
}
