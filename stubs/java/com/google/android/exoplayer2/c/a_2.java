/*
 * Stand-in for ExoPlayer's DefaultDrmSessionManager, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.c;

import android.os.Handler;

import java.util.HashMap;
import java.util.UUID;

/**
 * Would manage DRM sessions. There is no DRM in the stand-in (h.a always fails first).
 */
public class a_2<T> implements d<T> {

    /** Told about DRM events; there are none. */
    public interface a_3 {
    }

    public a_2(UUID uuid, h mediaDrm, i callback,
            HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler,
            a_3 eventListener) {
    }
}
