/*
 * Stand-in for ExoPlayer's MappingTrackSelector.
 */
package com.google.android.exoplayer2.trackselection;

/**
 * A track selector that maps the media's tracks to the player's renderers. The stand-in has no
 * renderers and maps no tracks.
 */
public abstract class MappingTrackSelector {

    /** Which renderers handle which track types, and how well. */
    public static final class MappedTrackInfo {

        /** There are tracks of the type, but no renderer can play them. */
        public static final int RENDERER_SUPPORT_UNSUPPORTED_TRACKS = 1;

        private MappedTrackInfo() {
        }

        /** The best support among the renderers of a type: 0 no tracks … 3 playable. */
        public int getTrackTypeRendererSupport(int trackType) {
            return 0;
        }
    }

    /** The mapping of the current selection, or null while nothing was mapped (always here). */
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return null;
    }
}
