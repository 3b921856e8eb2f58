/*
 * Stand-in for ExoPlayer's SimpleExoPlayer.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A player that decodes and draws nothing. Preparing reports loading and buffering, opens the
 * source off the main thread, then reports STATE_READY or a source error on the main looper.
 */
public class SimpleExoPlayer implements ExoPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();

    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean seekable;
    private int windowIndex;
    private long positionMs;
    /** Bumped by every prepare and by release; a report of an older one is dropped. */
    private int generation;

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /** The stand-in has no audio, video or metadata events to tell these listeners. */
    public void setAudioDebugListener(AudioRendererEventListener listener) {
    }

    /**
     * Ignores the listener, unlike ExoPlayer's SimpleExoPlayer, which reports video renderer
     * events to it.
     */
    public void setVideoDebugListener(VideoRendererEventListener listener) {
    }

    /**
     * Ignores the output, unlike ExoPlayer, which hands it metadata found in the media.
     */
    public void setMetadataOutput(MetadataRenderer.Output output) {
    }

    @Override
    public void prepare(final MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            seekTo(0, 0);
        }
        seekable = false;
        final int current = ++generation;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onLoadingChanged(true);
        }
        setState(STATE_BUFFERING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                IOException failure = null;
                try {
                    mediaSource.prepareSource();
                } catch (IOException error) {
                    failure = error;
                }
                final IOException error = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current == generation) {
                            finishPrepare(error);
                        }
                    }
                });
            }
        }).start();
    }

    private void finishPrepare(IOException error) {
        if (error != null) {
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerError(new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, error));
            }
        }
        seekable = error == null;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onLoadingChanged(false);
        }
        setState(error == null ? STATE_READY : STATE_IDLE);
    }

    private void setState(int state) {
        playbackState = state;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            setState(playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        // Any window index is kept, whereas ExoPlayer throws IllegalSeekPositionException for one
        // outside a non-empty timeline.
        this.windowIndex = windowIndex;
        this.positionMs = Math.max(0, positionMs);
    }

    /** Releases the player: a prepare still running is no longer heard, nor is any listener. */
    @Override
    public void release() {
        generation++;
        listeners.clear();
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public long getCurrentPosition() {
        // Stays at the last seek position, while ExoPlayer's position advances during playback.
        return positionMs;
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        return seekable;
    }
}
