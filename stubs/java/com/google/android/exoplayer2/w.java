/*
 * Stand-in for ExoPlayer's SimpleExoPlayer, under the shortened name the app uses.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.a.e;
import com.google.android.exoplayer2.g.k;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A player that decodes and draws nothing. Preparing reports loading and buffering, opens the
 * source off the main thread, then reports ready (state 3) or a source error on the main looper.
 */
public class w implements r {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<r.a_2> listeners = new ArrayList<>();

    private boolean playWhenReady;
    private int playbackState = 1;
    private boolean seekable;
    private int windowIndex;
    private long positionMs;
    /** Bumped by every prepare and by release; a report of an older one is dropped. */
    private int generation;

    @Override
    public void a(r.a_2 listener) {
        listeners.add(listener);
    }

    /** The stand-in has no audio, video or metadata events to tell these listeners. */
    public void a(e listener) {
    }

    public void a(com.google.android.exoplayer2.l.g listener) {
    }

    public void a(com.google.android.exoplayer2.f.f.a_2 output) {
    }

    @Override
    public void a(final k mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            a(0, 0);
        }
        seekable = false;
        final int current = ++generation;
        for (r.a_2 listener : new ArrayList<>(listeners)) {
            listener.a(true);
        }
        setState(2);
        new Thread(new Runnable() {
            @Override
            public void run() {
                IOException failure = null;
                try {
                    mediaSource.a();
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
            for (r.a_2 listener : new ArrayList<>(listeners)) {
                listener.a(new e_2(0, error));
            }
        }
        seekable = error == null;
        for (r.a_2 listener : new ArrayList<>(listeners)) {
            listener.a(false);
        }
        setState(error == null ? 3 : 1);
    }

    private void setState(int state) {
        playbackState = state;
        for (r.a_2 listener : new ArrayList<>(listeners)) {
            listener.a(playWhenReady, state);
        }
    }

    @Override
    public void a(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            setState(playbackState);
        }
    }

    @Override
    public boolean b() {
        return playWhenReady;
    }

    @Override
    public void a(long positionMs) {
        a(windowIndex, positionMs);
    }

    @Override
    public void a(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = Math.max(0, positionMs);
    }

    /** Releases the player: a prepare still running is no longer heard, nor is any listener. */
    @Override
    public void d() {
        generation++;
        listeners.clear();
    }

    @Override
    public int e() {
        return windowIndex;
    }

    @Override
    public long g() {
        return positionMs;
    }

    @Override
    public boolean i() {
        return seekable;
    }
}
