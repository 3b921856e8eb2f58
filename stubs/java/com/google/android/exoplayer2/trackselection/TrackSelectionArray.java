/*
 * Stand-in for ExoPlayer's TrackSelectionArray.
 */
package com.google.android.exoplayer2.trackselection;

/**
 * The selected tracks, one entry per renderer. The stand-in selects no tracks, so it holds
 * nothing.
 */
public final class TrackSelectionArray {
}
