/*
 * Turns playback callbacks into logcat lines under one tag. Each player event writes a debug line,
 * and player failures and media load failures write an error line with the exception attached so
 * its stack trace is printed too. Because it implements the audio, video, metadata, media-source
 * and DRM listener interfaces as well, one instance can be registered for each of those kinds of
 * event.
 */
package com.privotix.pro.player;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;

/**
 * Logs what the player, its renderers, its media sources and its DRM session manager report,
 * under the tag "EventLogger". It changes nothing.
 */
public class EventLogger implements ExoPlayer.EventListener, AudioRendererEventListener,
        VideoRendererEventListener, MetadataRenderer.Output, MediaSourceEventListener,
        DefaultDrmSessionManager.EventListener {

    /**
     * Shared by every line written here, so a single logcat filter shows the whole trace.
     */
    private static final String TAG = "EventLogger";

    private final DefaultTrackSelector trackSelector;

    /**
     * Only stores the selector; nothing is registered here, so the caller must add this instance
     * to the player and its sources itself.
     */
    public EventLogger(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    // Player events

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d(TAG, "loading [" + isLoading + "]");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playbackState is logged as the raw int, not a name, so read it against ExoPlayer's
        // STATE_ constants.
        Log.d(TAG, "state [" + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // Also the raw int constant, compared against ExoPlayer's REPEAT_MODE_ values.
        Log.d(TAG, "repeatMode [" + repeatMode + "]");
    }

    @Override
    public void onPositionDiscontinuity() {
        // Only the fact of the jump is logged; the new position is not read.
        Log.d(TAG, "positionDiscontinuity");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Only the event name is written; the parameters object is not inspected, as in the
        // timeline and tracks callbacks below.
        Log.d(TAG, "playbackParameters");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        Log.d(TAG, "timelineChanged");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // error.type tells whether the source, a renderer or something unexpected failed; passing
        // error as the third argument makes Log append its stack trace.
        Log.e(TAG, "playerFailed [type " + error.type + "]", error);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.d(TAG, "tracksChanged");
    }

    // Media source events

    @Override
    public void onLoadError(IOException error) {
        // Only logs; it does not stop or otherwise change playback.
        Log.e(TAG, "loadError", error);
    }
}
