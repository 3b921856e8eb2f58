/*
 * Stand-in for ExoPlayer's FrameworkMediaDrm, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.c;

import java.util.UUID;

/**
 * The platform's media DRM. There is no DRM in the stand-in, so none can be made.
 */
public final class h {

    private h() {
    }

    /**
     * Would make a media DRM for the scheme; always fails here.
     *
     * @throws l always, with reason 1 (unsupported scheme).
     */
    public static h a(UUID uuid) throws l {
        throw new l(1);
    }
}
