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

    /**
     * Read when tracks change, to log how well each track type is supported.
     */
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
        Log.d(TAG, "state [" + playWhenReady + ", " + getStateString(playbackState) + "]");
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

    /**
     * Logs the support of the video, audio and text tracks, or "Tracks []" while nothing is mapped.
     */
    @Override
    public void a(com.google.android.exoplayer2.g.r trackGroups,
            com.google.android.exoplayer2.i.g trackSelections) {
        com.google.android.exoplayer2.i.e.a_2 info = trackSelector.a();
        if (info == null) {
            Log.d(TAG, "Tracks []");
            return;
        }
        Log.d(TAG, "Tracks [video " + getSupportString(info.c(2))
                + ", audio " + getSupportString(info.c(1))
                + ", text " + getSupportString(info.c(3)) + "]");
    }

    // Media source events

    @Override
    public void a(IOException error) {
        Log.e(TAG, "loadError", error);
    }

    private static String getStateString(int state) {
        switch (state) {
            case 1:
                return "I";
            case 2:
                return "B";
            case 3:
                return "R";
            case 4:
                return "E";
            default:
                return "?";
        }
    }

    private static String getSupportString(int support) {
        switch (support) {
            case 0:
                return "none";
            case 1:
                return "unsupported";
            case 2:
                return "exceeds capabilities";
            case 3:
                return "supported";
            default:
                return "?";
        }
    }
}
