/*
 * Stand-in for ExoPlayer's DefaultRenderersFactory.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;

/**
 * Would make the player's renderers, with or without extension decoders. The stand-in renders
 * nothing.
 */
public final class DefaultRenderersFactory {

    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_ON = 1;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    public DefaultRenderersFactory(Context context,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, int extensionRendererMode) {
    }
}
