/*
 * Stand-in for ExoPlayer's MediaSource, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.g;

import java.io.IOException;

/**
 * Media that a player can be prepared with.
 */
public interface k {

    /**
     * Opens the media and closes it again, to check that it answers. The player calls this off
     * the main thread.
     *
     * @throws IOException if the media cannot be opened.
     */
    void a() throws IOException;
}
