/*
 * Stand-in for ExoPlayer's HttpMediaDrmCallback, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.c;

import com.google.android.exoplayer2.j.q;

import java.util.HashMap;
import java.util.Map;

/**
 * Where DRM key requests would go: a license server URL, with extra request headers.
 */
public final class i {

    private final String licenseUrl;
    private final Map<String, String> keyRequestProperties = new HashMap<>();

    public i(String licenseUrl, q.b_2 dataSourceFactory) {
        this.licenseUrl = licenseUrl;
    }

    /** Sets a header for key requests. */
    public void a(String name, String value) {
        keyRequestProperties.put(name, value);
    }
}
