/*
 * Stand-in for ExoPlayer's DefaultHttpDataSource.
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * Opens http and https URIs with HttpURLConnection, which takes cookies from the process-wide
 * java.net.CookieHandler.
 */
public final class DefaultHttpDataSource implements HttpDataSource {

    private final String userAgent;
    private final int connectTimeoutMs;
    private final int readTimeoutMs;
    private final boolean allowCrossProtocolRedirects;
    private HttpURLConnection connection;

    DefaultHttpDataSource(String userAgent, int connectTimeoutMs, int readTimeoutMs,
            boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    /**
     * Sends a GET, following up to 20 redirects itself; one to another protocol only when allowed.
     *
     * @throws InvalidResponseCodeException if the final answer is not 2xx.
     */
    @Override
    public long open(Uri uri) throws IOException {
        URL url = new URL(uri.toString());
        for (int redirects = 0; redirects <= 20; redirects++) {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            connection.setInstanceFollowRedirects(false);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            // ExoPlayer, when it follows redirects itself, treats only 300 to 303, 307 and 308 as
            // redirects and throws a ProtocolException for one without a Location header; this
            // stub treats any code from 300 to 308 as a redirect, and one without Location as the
            // final answer.
            if (code < 300 || code > 308 || location == null) {
                if (code < 200 || code > 299) {
                    throw new InvalidResponseCodeException(code, url.toString());
                }
                return connection.getContentLength();
            }
            connection.disconnect();
            URL next = new URL(url, location);
            if (!next.getProtocol().startsWith("http") || (!allowCrossProtocolRedirects
                    && !next.getProtocol().equals(url.getProtocol()))) {
                throw new ProtocolException("Redirect refused: " + next);
            }
            url = next;
        }
        // ExoPlayer, when it follows redirects itself, throws a NoRouteToHostException at this
        // point, not a ProtocolException.
        throw new ProtocolException("Too many redirects");
    }

    @Override
    public void close() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
