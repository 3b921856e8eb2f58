/*
 * Stand-in for ExoPlayer's Timeline.
 */
package com.google.android.exoplayer2;

/**
 * The structure of the prepared media. The stand-in never builds one, so it holds nothing.
 */
public final class Timeline {
}
