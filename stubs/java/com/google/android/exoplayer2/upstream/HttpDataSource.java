/*
 * Stand-in for ExoPlayer's HttpDataSource.
 */
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

/**
 * A data source that reads over HTTP or HTTPS.
 */
public interface HttpDataSource extends DataSource {

    /** Makes HTTP data sources. */
    interface Factory extends DataSource.Factory {
        @Override
        HttpDataSource createDataSource();
    }

    /** The server answered with a status other than 2xx, kept in responseCode. */
    final class InvalidResponseCodeException extends IOException {
        public final int responseCode;

        public InvalidResponseCodeException(int responseCode, String url) {
            super("Response code: " + responseCode + " for " + url);
            this.responseCode = responseCode;
        }
    }
}
