/*
 * Stand-in for ExoPlayer's PlaybackControlView.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The playback controller over the video. It starts hidden and tells its visibility listener
 * each time it is shown or hidden. The stand-in draws no buttons.
 */
public class PlaybackControlView extends FrameLayout {

    /** Told View.VISIBLE or View.GONE when the controller is shown or hidden. */
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    VisibilityListener visibilityListener;

    public PlaybackControlView(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    void show(boolean shown) {
        int visibility = shown ? View.VISIBLE : View.GONE;
        if (getVisibility() != visibility) {
            setVisibility(visibility);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(visibility);
            }
        }
    }
}
