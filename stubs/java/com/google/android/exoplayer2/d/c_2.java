/*
 * Stand-in for ExoPlayer's DefaultExtractorsFactory, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.d;

/**
 * Would make the container parsers for progressive media. The stand-in parses nothing.
 */
public final class c_2 {
}
