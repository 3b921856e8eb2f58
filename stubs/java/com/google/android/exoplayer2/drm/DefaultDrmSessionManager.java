/*
 * Stand-in for ExoPlayer's DefaultDrmSessionManager.
 */
package com.google.android.exoplayer2.drm;

import android.os.Handler;

import java.util.HashMap;
import java.util.UUID;

/**
 * Would manage DRM sessions. There is no DRM in the stand-in (FrameworkMediaDrm.newInstance always
 * fails first).
 */
public class DefaultDrmSessionManager<T> implements DrmSessionManager<T> {

    /** Told about DRM events; there are none. */
    public interface EventListener {
    }

    public DefaultDrmSessionManager(UUID uuid, FrameworkMediaDrm mediaDrm,
            HttpMediaDrmCallback callback, HashMap<String, String> optionalKeyRequestParameters,
            Handler eventHandler, EventListener eventListener) {
    }
}
