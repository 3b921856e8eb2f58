/*
 * Stand-in for ExoPlayer's MediaCodecUtil, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.e;

/**
 * Holds the decoder query error type. The stand-in queries no decoders.
 */
public final class d {

    private d() {
    }

    /**
     * The device's decoders could not be listed.
     */
    public static class b_2 extends Exception {

        public b_2(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }
}
