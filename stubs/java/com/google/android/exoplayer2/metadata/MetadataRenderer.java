/*
 * Stand-in for ExoPlayer's MetadataRenderer.
 */
package com.google.android.exoplayer2.metadata;

/**
 * Holds the metadata output type. The stand-in reads no metadata.
 */
public final class MetadataRenderer {

    private MetadataRenderer() {
    }

    /**
     * Receives metadata found in the media. The stand-in has none to give.
     */
    public interface Output {
    }
}
