/*
 * Stand-in for ExoPlayer's ExoPlayer interface, under the shortened name the app uses.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.g.k;

/**
 * A player. Playback states: 1 idle, 2 buffering, 3 ready, 4 ended.
 */
public interface r {

    /** Told about changes in the player, on the main looper. */
    interface a_2 {
        void a(x timeline, Object manifest);

        void a(com.google.android.exoplayer2.g.r trackGroups,
                com.google.android.exoplayer2.i.g trackSelections);

        /** Loading started or stopped. */
        void a(boolean isLoading);

        void a(boolean playWhenReady, int playbackState);

        void b_(int repeatMode);

        void a(e_2 error);

        /** The position jumped. */
        void a();

        void a(q playbackParameters);
    }

    void a(a_2 listener);

    /** Prepares the player with the source, from window 0, position 0 when resetPosition. */
    void a(k mediaSource, boolean resetPosition, boolean resetState);

    void a(boolean playWhenReady);

    boolean b();

    /** Seeks in the current window; a negative position counts as 0. */
    void a(long positionMs);

    void a(int windowIndex, long positionMs);

    /** Releases the player. */
    void d();

    /** The current window. */
    int e();

    /** The position in the current window, in ms. */
    long g();

    /** Whether the current window can be seeked. */
    boolean i();
}
