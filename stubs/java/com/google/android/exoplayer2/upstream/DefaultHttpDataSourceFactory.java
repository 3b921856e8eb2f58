/*
 * Stand-in for ExoPlayer's DefaultHttpDataSourceFactory.
 */
package com.google.android.exoplayer2.upstream;

/**
 * Makes HTTP data sources that share a user agent, timeouts and a redirect policy. The bandwidth
 * meter may be null; the stand-in measures nothing.
 */
public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    private final String userAgent;
    private final int connectTimeoutMs;
    private final int readTimeoutMs;
    private final boolean allowCrossProtocolRedirects;

    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter bandwidthMeter,
            int connectTimeoutMs, int readTimeoutMs, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    public HttpDataSource createDataSource() {
        return new DefaultHttpDataSource(userAgent, connectTimeoutMs, readTimeoutMs,
                allowCrossProtocolRedirects);
    }
}
