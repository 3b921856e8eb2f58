/*
 * Stand-in for ExoPlayer's HttpMediaDrmCallback.
 */
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Where DRM key requests would go: a license server URL, with extra request headers.
 */
public final class HttpMediaDrmCallback {

    private final String licenseUrl;
    private final Map<String, String> keyRequestProperties = new HashMap<>();

    public HttpMediaDrmCallback(String licenseUrl, HttpDataSource.Factory dataSourceFactory) {
        this.licenseUrl = licenseUrl;
    }

    /** Sets a header for key requests. */
    public void setKeyRequestProperty(String name, String value) {
        keyRequestProperties.put(name, value);
    }
}
