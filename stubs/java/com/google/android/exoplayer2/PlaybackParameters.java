/*
 * Stand-in for ExoPlayer's PlaybackParameters.
 */
package com.google.android.exoplayer2;

/**
 * Playback speed and pitch. The stand-in never changes them, so it holds nothing.
 */
public final class PlaybackParameters {
}
