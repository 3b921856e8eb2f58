/*
 * Stand-in for ExoPlayer's PlaybackParameters, under the shortened name the app uses.
 */
package com.google.android.exoplayer2;

/**
 * Playback speed and pitch. The stand-in never changes them, so it holds nothing.
 */
public final class q {
}
