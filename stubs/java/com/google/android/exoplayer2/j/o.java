/*
 * Stand-in for ExoPlayer's DefaultHttpDataSourceFactory, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.j;

/**
 * Makes HTTP data sources that share a user agent, timeouts and a redirect policy. The bandwidth
 * meter may be null; the stand-in measures nothing.
 */
public final class o implements q.b_2 {

    private final String userAgent;
    private final int connectTimeoutMs;
    private final int readTimeoutMs;
    private final boolean allowCrossProtocolRedirects;

    public o(String userAgent, k bandwidthMeter, int connectTimeoutMs, int readTimeoutMs,
            boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    public q a() {
        return new n(userAgent, connectTimeoutMs, readTimeoutMs, allowCrossProtocolRedirects);
    }
}
