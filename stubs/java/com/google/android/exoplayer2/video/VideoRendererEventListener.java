/*
 * Stand-in for ExoPlayer's VideoRendererEventListener.
 */
package com.google.android.exoplayer2.video;

/**
 * Told about video renderer events. The stand-in renders no video, so there is nothing to tell.
 */
public interface VideoRendererEventListener {
}
