/*
 * Stand-in for ExoPlayer's FrameworkMediaCrypto.
 */
package com.google.android.exoplayer2.drm;

/**
 * The platform's media crypto. Never made here: there is no DRM in the stand-in.
 */
public final class FrameworkMediaCrypto {

    private FrameworkMediaCrypto() {
    }
}
