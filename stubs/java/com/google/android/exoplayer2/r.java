/*
 * Stand-in for ExoPlayer's ExoPlayer interface, under the shortened name the app uses.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.g.k;

/**
 * A player. Playback states are 1 idle, 2 buffering, 3 ready and 4 ended.
 */
public interface r {

    /**
     * Told about changes in the player. Calls arrive on the main looper.
     */
    interface a_2 {

        /**
         * The timeline or manifest changed.
         */
        void a(x timeline, Object manifest);

        /**
         * The available or selected tracks changed.
         */
        void a(com.google.android.exoplayer2.g.r trackGroups,
                com.google.android.exoplayer2.i.g trackSelections);

        /**
         * The player started or stopped loading the source.
         */
        void a(boolean isLoading);

        /**
         * The play-when-ready flag or the playback state changed.
         */
        void a(boolean playWhenReady, int playbackState);

        /**
         * The repeat mode changed.
         */
        void b_(int repeatMode);

        /**
         * An error happened. A change to state 1 (idle) follows.
         */
        void a(e_2 error);

        /**
         * The position jumped other than by playing on, for example after a seek.
         */
        void a();

        /**
         * The playback parameters changed.
         */
        void a(q playbackParameters);
    }

    /**
     * Adds a listener. Adding the same one twice has no effect.
     */
    void a(a_2 listener);

    /**
     * Prepares the player to play the source.
     *
     * @param resetPosition whether to start from window 0, position 0, instead of the position
     *     set by an earlier seek.
     * @param resetState whether to drop the timeline and manifest of an earlier source.
     */
    void a(k mediaSource, boolean resetPosition, boolean resetState);

    /**
     * Sets whether playback goes on as soon as the player is ready.
     */
    void a(boolean playWhenReady);

    /**
     * Returns whether playback goes on as soon as the player is ready.
     */
    boolean b();

    /**
     * Seeks to a position in the current window. A negative position counts as 0.
     */
    void a(long positionMs);

    /**
     * Seeks to a position in a window. -9223372036854775807L (unset) means the window's start.
     */
    void a(int windowIndex, long positionMs);

    /**
     * Releases the player. It must not be used afterwards.
     */
    void d();

    /**
     * Returns the index of the current window.
     */
    int e();

    /**
     * Returns the playback position in the current window, in milliseconds.
     */
    long g();

    /**
     * Returns whether the current window can be seeked.
     */
    boolean i();
}
