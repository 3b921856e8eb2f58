/*
 * Stand-in for ExoPlayer's DrmSessionManager.
 */
package com.google.android.exoplayer2.drm;

/**
 * Manages DRM sessions for protected content. There is no DRM in the stand-in.
 *
 * @param <T> the media crypto type.
 */
public interface DrmSessionManager<T> {
}
