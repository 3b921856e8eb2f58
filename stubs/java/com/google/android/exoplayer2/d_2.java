/*
 * Stand-in for ExoPlayer's DefaultRenderersFactory, under the shortened name the app uses.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.c.d;
import com.google.android.exoplayer2.c.g;

/**
 * Describes the renderers a player gets. The stand-in renders nothing, so it only keeps what it is
 * given.
 */
public final class d_2 {

    private final Context context;
    private final d<g> drmSessionManager;
    private final int extensionRendererMode;

    /**
     * @param drmSessionManager may be null when the content is not protected.
     * @param extensionRendererMode 0 off, 1 on, 2 preferred over the platform decoders.
     */
    public d_2(Context context, d<g> drmSessionManager, int extensionRendererMode) {
        this.context = context;
        this.drmSessionManager = drmSessionManager;
        this.extensionRendererMode = extensionRendererMode;
    }
}
