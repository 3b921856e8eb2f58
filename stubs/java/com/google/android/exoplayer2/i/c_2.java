/*
 * Stand-in for ExoPlayer's DefaultTrackSelector, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.i;

/**
 * The default track selector, adapting video quality through the given factory.
 */
public final class c_2 extends e {

    // Written in full: inside this class the simple name a_2 means the inherited e.a_2.
    private final com.google.android.exoplayer2.i.a_2.a_3 adaptiveTrackSelectionFactory;

    public c_2(com.google.android.exoplayer2.i.a_2.a_3 adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }
}
