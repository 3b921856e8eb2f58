/*
 * Stand-in for ExoPlayer's MetadataRenderer, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.f;

/**
 * Holds the metadata output type. The stand-in reads no metadata.
 */
public final class f {

    private f() {
    }

    /**
     * Receives metadata found in the media. The stand-in has none to give.
     */
    public interface a_2 {
    }
}
