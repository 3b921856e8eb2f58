/*
 * Stand-in for ExoPlayer's DrmSessionManager, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.c;

/**
 * Manages DRM sessions for protected content. There is no DRM in the stand-in.
 *
 * @param <T> the media crypto type.
 */
public interface d<T> {
}
