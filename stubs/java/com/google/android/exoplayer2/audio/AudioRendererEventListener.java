/*
 * Stand-in for ExoPlayer's AudioRendererEventListener.
 */
package com.google.android.exoplayer2.audio;

/**
 * Told about audio renderer events. The stand-in renders no audio, so there is nothing to tell.
 */
public interface AudioRendererEventListener {
}
