/*
 * Stand-in for ExoPlayer's VideoRendererEventListener, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.l;

/**
 * Told about video renderer events. The stand-in renders no video, so there is nothing to tell.
 */
public interface g {
}
