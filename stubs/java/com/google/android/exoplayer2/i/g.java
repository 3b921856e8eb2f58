/*
 * Stand-in for ExoPlayer's TrackSelectionArray, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.i;

/**
 * The selected tracks, one entry per renderer. The stand-in selects no tracks, so it holds
 * nothing.
 */
public final class g {
}
