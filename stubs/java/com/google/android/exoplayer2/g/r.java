/*
 * Stand-in for ExoPlayer's TrackGroupArray, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.g;

/**
 * The track groups of the prepared media. The stand-in exposes no tracks, so it holds nothing.
 */
public final class r {
}
