/*
 * Stand-in for ExoPlayer's MediaCodecRenderer.
 */
package com.google.android.exoplayer2.mediacodec;

/**
 * Holds the decoder initialization error type. The stand-in decodes nothing.
 */
public abstract class MediaCodecRenderer {

    /** A decoder could not be set up. */
    public static class DecoderInitializationException extends Exception {
        public final String mimeType;
        public final boolean secureDecoderRequired;
        public final String decoderName;

        public DecoderInitializationException(String mimeType, boolean secureDecoderRequired,
                String decoderName) {
            this.mimeType = mimeType;
            this.secureDecoderRequired = secureDecoderRequired;
            this.decoderName = decoderName;
        }
    }
}
