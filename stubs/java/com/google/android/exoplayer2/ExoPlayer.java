/*
 * Stand-in for ExoPlayer's ExoPlayer interface.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * A player.
 */
public interface ExoPlayer {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Told about changes in the player, on the main looper. */
    interface EventListener {
        void onTimelineChanged(Timeline timeline, Object manifest);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        /** Loading started or stopped. */
        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onRepeatModeChanged(int repeatMode);

        void onPlayerError(ExoPlaybackException error);

        /** The position jumped. */
        void onPositionDiscontinuity();

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);
    }

    void addListener(EventListener listener);

    /** Prepares the player with the source, from window 0, position 0 when resetPosition. */
    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    /** Seeks in the current window; a negative position counts as 0. */
    void seekTo(long positionMs);

    void seekTo(int windowIndex, long positionMs);

    void release();

    int getCurrentWindowIndex();

    /** The position in the current window, in ms. */
    long getCurrentPosition();

    boolean isCurrentWindowSeekable();
}
