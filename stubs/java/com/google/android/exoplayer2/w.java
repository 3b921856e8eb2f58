/*
 * Stand-in for ExoPlayer's SimpleExoPlayer, under the shortened name the app uses.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.a.e;
import com.google.android.exoplayer2.g.k;
import com.google.android.exoplayer2.i.c_2;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A player that decodes and draws nothing. Preparing opens the source off the main thread to check
 * that it answers, then reports ready (state 3) or a source error on the main looper. Use it from
 * the main thread.
 */
public class w implements r {

    private static final long TIME_UNSET = -9223372036854775807L;

    private final d_2 renderersFactory;
    private final c_2 trackSelector;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<r.a_2> listeners = new CopyOnWriteArraySet<>();

    private e audioDebugListener;
    private com.google.android.exoplayer2.l.g videoDebugListener;
    private com.google.android.exoplayer2.f.f.a_2 metadataOutput;

    private boolean playWhenReady;
    private int playbackState = 1;
    private boolean loading;
    private boolean seekable;
    private int windowIndex;
    private long positionMs;
    private boolean released;
    /**
     * Bumped by every prepare and by release. A report whose number no longer matches is dropped.
     */
    private int generation;

    protected w(d_2 renderersFactory, c_2 trackSelector) {
        this.renderersFactory = renderersFactory;
        this.trackSelector = trackSelector;
    }

    @Override
    public void a(r.a_2 listener) {
        listeners.add(listener);
    }

    /**
     * Sets the listener for audio renderer events. The stand-in has none to tell.
     */
    public void a(e listener) {
        audioDebugListener = listener;
    }

    /**
     * Sets the listener for video renderer events. The stand-in has none to tell.
     */
    public void a(com.google.android.exoplayer2.l.g listener) {
        videoDebugListener = listener;
    }

    /**
     * Sets the output for metadata. The stand-in reads none.
     */
    public void a(com.google.android.exoplayer2.f.f.a_2 output) {
        metadataOutput = output;
    }

    @Override
    public void a(final k mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        seekable = false;
        final int current = ++generation;
        postLoading(current, true);
        postState(current, 2);
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mediaSource.a();
                } catch (IOException error) {
                    postError(current, error);
                    postLoading(current, false);
                    postState(current, 1);
                    return;
                }
                postState(current, 3);
                postLoading(current, false);
            }
        }, "ExoPlayerStandIn:Loader");
        loader.setDaemon(true);
        loader.start();
    }

    @Override
    public void a(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        for (r.a_2 listener : listeners) {
            listener.a(playWhenReady, playbackState);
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
        this.positionMs = positionMs == TIME_UNSET ? 0 : Math.max(0, positionMs);
    }

    /**
     * Releases the player: pending reports are dropped and every listener is forgotten. A source
     * still being opened finishes on its own thread, within the data source's timeouts, unheard.
     */
    @Override
    public void d() {
        released = true;
        generation++;
        mainHandler.removeCallbacksAndMessages(null);
        listeners.clear();
        audioDebugListener = null;
        videoDebugListener = null;
        metadataOutput = null;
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

    private void postLoading(final int reportGeneration, final boolean isLoading) {
        post(reportGeneration, new Runnable() {
            @Override
            public void run() {
                if (loading == isLoading) {
                    return;
                }
                loading = isLoading;
                for (r.a_2 listener : listeners) {
                    listener.a(isLoading);
                }
            }
        });
    }

    private void postState(final int reportGeneration, final int state) {
        post(reportGeneration, new Runnable() {
            @Override
            public void run() {
                if (playbackState == state) {
                    return;
                }
                playbackState = state;
                if (state == 3) {
                    seekable = true;
                }
                for (r.a_2 listener : listeners) {
                    listener.a(playWhenReady, state);
                }
            }
        });
    }

    private void postError(final int reportGeneration, IOException error) {
        final e_2 playbackError = new e_2(0, error);
        post(reportGeneration, new Runnable() {
            @Override
            public void run() {
                for (r.a_2 listener : listeners) {
                    listener.a(playbackError);
                }
            }
        });
    }

    /**
     * Runs the report on the main looper unless the player was prepared again or released since.
     */
    private void post(final int reportGeneration, final Runnable report) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && reportGeneration == generation) {
                    report.run();
                }
            }
        });
    }
}
