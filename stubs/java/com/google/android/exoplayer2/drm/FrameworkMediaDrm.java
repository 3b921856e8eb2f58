/*
 * Stand-in for ExoPlayer's FrameworkMediaDrm.
 */
package com.google.android.exoplayer2.drm;

import java.util.UUID;

/**
 * The platform's media DRM. There is no DRM in the stand-in, so none can be made.
 */
public final class FrameworkMediaDrm {

    private FrameworkMediaDrm() {
    }

    /**
     * Would make a media DRM for the scheme; always fails here.
     *
     * @throws UnsupportedDrmException always, for an unsupported scheme.
     */
    public static FrameworkMediaDrm newInstance(UUID uuid) throws UnsupportedDrmException {
        throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME);
    }
}
