/*
 * Stand-in for ExoPlayer's DefaultDrmSessionManager, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.c;

import android.os.Handler;

import java.util.HashMap;
import java.util.UUID;

/**
 * Manages DRM sessions with a media DRM and a license server. There is no DRM in the stand-in, so
 * no session is ever opened and the listener is never told anything.
 *
 * @param <T> the media crypto type.
 */
public class a_2<T> implements d<T> {

    /**
     * Told about DRM events. The stand-in has none to tell.
     */
    public interface a_3 {
    }

    private final UUID uuid;
    private final h mediaDrm;
    private final i callback;
    private final HashMap<String, String> optionalKeyRequestParameters;
    private final Handler eventHandler;
    private final a_3 eventListener;

    /**
     * @param optionalKeyRequestParameters may be null.
     * @param eventHandler may be null when there is no listener.
     * @param eventListener may be null.
     */
    public a_2(UUID uuid, h mediaDrm, i callback,
            HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler,
            a_3 eventListener) {
        this.uuid = uuid;
        this.mediaDrm = mediaDrm;
        this.callback = callback;
        this.optionalKeyRequestParameters = optionalKeyRequestParameters;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
