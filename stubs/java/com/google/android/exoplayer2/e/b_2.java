/*
 * Stand-in for ExoPlayer's MediaCodecRenderer, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.e;

/**
 * Holds the decoder initialization error type. The stand-in decodes nothing.
 */
public abstract class b_2 {

    /**
     * A decoder could not be set up.
     */
    public static class a_2 extends Exception {

        /**
         * The MIME type no decoder could be set up for.
         */
        public final String a;

        /**
         * Whether a secure decoder was required.
         */
        public final boolean b;

        /**
         * The name of the decoder that failed, or null when none was found.
         */
        public final String c;

        public a_2(String mimeType, boolean secureDecoderRequired, String decoderName,
                Throwable cause) {
            super("Decoder init failed: " + decoderName + ", " + mimeType, cause);
            this.a = mimeType;
            this.b = secureDecoderRequired;
            this.c = decoderName;
        }
    }
}
