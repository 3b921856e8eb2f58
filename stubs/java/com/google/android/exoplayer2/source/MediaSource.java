/*
 * Stand-in for ExoPlayer's MediaSource.
 */
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * Media that a player can be prepared with.
 */
public interface MediaSource {

    /**
     * Opens the media and closes it again, to check that it answers. The player calls this off
     * the main thread.
     *
     * @throws IOException if the media cannot be opened.
     */
    void prepareSource() throws IOException;
}
