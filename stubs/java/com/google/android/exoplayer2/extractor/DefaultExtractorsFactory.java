/*
 * Stand-in for ExoPlayer's DefaultExtractorsFactory.
 */
package com.google.android.exoplayer2.extractor;

/**
 * Would make the container parsers for progressive media. The stand-in parses nothing.
 */
public final class DefaultExtractorsFactory {
}
