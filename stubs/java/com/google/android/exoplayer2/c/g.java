/*
 * Stand-in for ExoPlayer's FrameworkMediaCrypto, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.c;

/**
 * The platform's media crypto. Never made here: there is no DRM in the stand-in.
 */
public final class g {

    private g() {
    }
}
