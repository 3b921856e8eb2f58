/*
 * Stand-in for ExoPlayer's UnsupportedDrmException, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.c;

/**
 * DRM cannot be used.
 */
public final class l extends Exception {

    /**
     * Why: 1 the scheme is not supported, 2 the DRM could not be set up.
     */
    public final int a;

    public l(int reason) {
        this.a = reason;
    }
}
