/*
 * Stand-in for ExoPlayer's MappingTrackSelector, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.i;

/**
 * A track selector that first maps the media's tracks to the player's renderers.
 */
public abstract class e {

    /**
     * Which renderers handle which track types, and how well.
     */
    public static final class a_2 {

        private final int[] rendererTrackTypes;
        private final int[] rendererSupport;

        /**
         * @param rendererTrackTypes the track type of each renderer (1 audio, 2 video, 3 text).
         * @param rendererSupport each renderer's support for the mapped tracks, as for
         *     {@link #c(int)}.
         */
        a_2(int[] rendererTrackTypes, int[] rendererSupport) {
            this.rendererTrackTypes = rendererTrackTypes.clone();
            this.rendererSupport = rendererSupport.clone();
        }

        /**
         * Returns the best support among the renderers of a track type: 0 no tracks, 1 only
         * unsupported tracks, 2 tracks beyond the device's capabilities, 3 playable tracks.
         */
        public int c(int rendererType) {
            int best = 0;
            for (int i = 0; i < rendererTrackTypes.length; i++) {
                if (rendererTrackTypes[i] == rendererType) {
                    best = Math.max(best, rendererSupport[i]);
                }
            }
            return best;
        }
    }

    /**
     * Returns the mapping of the current selection, or null while nothing was mapped. The stand-in
     * never maps tracks, so this is always null.
     */
    public final a_2 a() {
        return null;
    }
}
