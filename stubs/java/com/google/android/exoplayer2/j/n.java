/*
 * Stand-in for ExoPlayer's DefaultHttpDataSource, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.j;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * Opens http and https URIs with HttpURLConnection, following redirects itself. Cookies come from
 * the process-wide java.net.CookieHandler, which HttpURLConnection consults on its own.
 */
public final class n implements q {

    private static final int MAX_REDIRECTS = 20;

    private final String userAgent;
    private final int connectTimeoutMs;
    private final int readTimeoutMs;
    private final boolean allowCrossProtocolRedirects;

    private HttpURLConnection connection;
    private InputStream inputStream;

    n(String userAgent, int connectTimeoutMs, int readTimeoutMs,
            boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    /**
     * Sends a GET and follows up to 20 redirects. A redirect to another protocol is followed only
     * when allowed, and only to http or https.
     *
     * @throws q.c_2 if the final answer is not 2xx.
     * @throws IOException if the server cannot be reached or a redirect is refused.
     */
    @Override
    public long a(Uri uri) throws IOException {
        URL url = new URL(uri.toString());
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection candidate = (HttpURLConnection) url.openConnection();
            candidate.setConnectTimeout(connectTimeoutMs);
            candidate.setReadTimeout(readTimeoutMs);
            candidate.setInstanceFollowRedirects(false);
            if (userAgent != null) {
                candidate.setRequestProperty("User-Agent", userAgent);
            }
            int responseCode;
            try {
                responseCode = candidate.getResponseCode();
            } catch (IOException e) {
                candidate.disconnect();
                throw e;
            }
            if (isRedirect(responseCode)) {
                String location = candidate.getHeaderField("Location");
                candidate.disconnect();
                url = redirectTarget(url, location);
                if (redirects >= MAX_REDIRECTS) {
                    throw new NoRouteToHostException("Too many redirects: " + (redirects + 1));
                }
                continue;
            }
            if (responseCode < 200 || responseCode > 299) {
                candidate.disconnect();
                throw new q.c_2(responseCode, url.toString());
            }
            connection = candidate;
            try {
                inputStream = candidate.getInputStream();
            } catch (IOException e) {
                a();
                throw e;
            }
            return candidate.getContentLength();
        }
    }

    @Override
    public void a() throws IOException {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            inputStream = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }

    private static boolean isRedirect(int responseCode) {
        return responseCode == 300 || responseCode == 301 || responseCode == 302
                || responseCode == 303 || responseCode == 307 || responseCode == 308;
    }

    private URL redirectTarget(URL from, String location) throws IOException {
        if (location == null) {
            throw new ProtocolException("Null location redirect");
        }
        URL to = new URL(from, location);
        String protocol = to.getProtocol();
        if (!"https".equals(protocol) && !"http".equals(protocol)) {
            throw new ProtocolException("Unsupported protocol redirect: " + protocol);
        }
        if (!allowCrossProtocolRedirects && !protocol.equals(from.getProtocol())) {
            throw new ProtocolException("Disallowed cross-protocol redirect ("
                    + from.getProtocol() + " to " + protocol + ")");
        }
        return to;
    }
}
