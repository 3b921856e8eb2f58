/*
 * Stand-in for ExoPlayer's AudioRendererEventListener, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.a;

/**
 * Told about audio renderer events. The stand-in renders no audio, so there is nothing to tell.
 */
public interface e {
}
