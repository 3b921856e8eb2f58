/*
 * Stand-in for ExoPlayer's UnsupportedDrmException.
 */
package com.google.android.exoplayer2.drm;

/**
 * DRM cannot be used.
 */
public final class UnsupportedDrmException extends Exception {

    /** The scheme is not supported. */
    public static final int REASON_UNSUPPORTED_SCHEME = 1;

    /**
     * Why: REASON_UNSUPPORTED_SCHEME, or 2 when the DRM could not be set up.
     */
    public final int reason;

    public UnsupportedDrmException(int reason) {
        this.reason = reason;
    }
}
