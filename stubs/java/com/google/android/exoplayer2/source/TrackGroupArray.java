/*
 * Stand-in for ExoPlayer's TrackGroupArray.
 */
package com.google.android.exoplayer2.source;

/**
 * The track groups of the prepared media. The stand-in exposes no tracks, so it holds nothing.
 */
public final class TrackGroupArray {
}
