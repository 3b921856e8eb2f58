/*
 * Stand-in for ExoPlayer's MappingTrackSelector, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.i;

/**
 * A track selector that maps the media's tracks to the player's renderers. The stand-in has no
 * renderers and maps no tracks.
 */
public abstract class e {

    /** Which renderers handle which track types, and how well. */
    public static final class a_2 {

        private a_2() {
        }

        /** The best support among the renderers of a type: 0 no tracks … 3 playable. */
        public int c(int rendererType) {
            return 0;
        }
    }

    /** The mapping of the current selection, or null while nothing was mapped (always here). */
    public final a_2 a() {
        return null;
    }
}
