/*
 * Stand-in for ExoPlayer's MediaCodecRenderer, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.e;

/**
 * Holds the decoder initialization error type. The stand-in decodes nothing.
 */
public abstract class b_2 {

    /** A decoder could not be set up: the MIME type, whether a secure one was needed, its name. */
    public static class a_2 extends Exception {
        public final String a;
        public final boolean b;
        public final String c;

        public a_2(String mimeType, boolean secureDecoderRequired, String decoderName) {
            a = mimeType;
            b = secureDecoderRequired;
            c = decoderName;
        }
    }
}
