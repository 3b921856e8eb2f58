package com.privotix.pro.player;

import android.util.Log;

import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.r;
import com.google.android.exoplayer2.x;
import com.google.android.exoplayer2.i.c_2;

import java.io.IOException;

/**
 * Logs what the player, its renderers, its media sources and its DRM session manager report,
 * under the tag "EventLogger". It changes nothing.
 */
public class EventLogger implements r.a_2, com.google.android.exoplayer2.a.e,
        com.google.android.exoplayer2.l.g, com.google.android.exoplayer2.f.f.a_2,
        com.google.android.exoplayer2.g.a, com.google.android.exoplayer2.c.a_2.a_3 {

    private static final String TAG = "EventLogger";

    private final c_2 trackSelector;

    public EventLogger(c_2 trackSelector) {
        this.trackSelector = trackSelector;
    }

    // Player events

    @Override
    public void a(boolean isLoading) {
        Log.d(TAG, "loading [" + isLoading + "]");
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "state [" + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void b_(int repeatMode) {
        Log.d(TAG, "repeatMode [" + repeatMode + "]");
    }

    @Override
    public void a() {
        Log.d(TAG, "positionDiscontinuity");
    }

    @Override
    public void a(q playbackParameters) {
        Log.d(TAG, "playbackParameters");
    }

    @Override
    public void a(x timeline, Object manifest) {
        Log.d(TAG, "timelineChanged");
    }

    @Override
    public void a(e_2 error) {
        Log.e(TAG, "playerFailed [type " + error.a + "]", error);
    }

    @Override
    public void a(com.google.android.exoplayer2.g.r trackGroups,
            com.google.android.exoplayer2.i.g trackSelections) {
        Log.d(TAG, "tracksChanged");
    }

    // Media source events

    @Override
    public void a(IOException error) {
        Log.e(TAG, "loadError", error);
    }
}
