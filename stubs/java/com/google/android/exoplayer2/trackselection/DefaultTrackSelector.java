/*
 * Stand-in for ExoPlayer's DefaultTrackSelector.
 */
package com.google.android.exoplayer2.trackselection;

/**
 * The default track selector, adapting video quality through the given factory.
 */
public final class DefaultTrackSelector extends MappingTrackSelector {

    private final AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory;

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }
}
