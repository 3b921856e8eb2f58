/*
 * Stand-in for ExoPlayer's DefaultRenderersFactory, under the shortened name the app uses.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.c.d;
import com.google.android.exoplayer2.c.g;

/**
 * Would make the player's renderers (extension mode 0 off, 1 on, 2 preferred). The stand-in
 * renders nothing.
 */
public final class d_2 {

    public d_2(Context context, d<g> drmSessionManager, int extensionRendererMode) {
    }
}
