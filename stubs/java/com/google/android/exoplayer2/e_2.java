/*
 * Stand-in for ExoPlayer's ExoPlaybackException, under the shortened name the app uses.
 */
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * An error reported by the player to its listeners.
 */
public final class e_2 extends Exception {

    /**
     * Where the error came from: 0 the source, 1 a renderer.
     */
    public final int a;

    e_2(int type, Exception cause) {
        super(cause);
        this.a = type;
    }

    /**
     * Returns the source error. Only valid when {@link #a} is 0.
     *
     * @throws IllegalStateException if this is not a source error.
     */
    public IOException a() {
        if (a != 0) {
            throw new IllegalStateException("Not a source error");
        }
        return (IOException) getCause();
    }

    /**
     * Returns the renderer error. Only valid when {@link #a} is 1.
     *
     * @throws IllegalStateException if this is not a renderer error.
     */
    public Exception b() {
        if (a != 1) {
            throw new IllegalStateException("Not a renderer error");
        }
        return (Exception) getCause();
    }
}
