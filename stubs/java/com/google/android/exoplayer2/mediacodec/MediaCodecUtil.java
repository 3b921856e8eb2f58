/*
 * Stand-in for ExoPlayer's MediaCodecUtil.
 */
package com.google.android.exoplayer2.mediacodec;

/**
 * Holds the decoder query error type. The stand-in queries no decoders.
 */
public final class MediaCodecUtil {

    private MediaCodecUtil() {
    }

    /**
     * The device's decoders could not be listed.
     */
    public static class DecoderQueryException extends Exception {

        public DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }
}
