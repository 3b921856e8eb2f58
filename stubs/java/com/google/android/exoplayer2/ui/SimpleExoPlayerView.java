/*
 * Stand-in for ExoPlayer's SimpleExoPlayerView.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Holds a player, a subtitle view and a playback controller. It draws no video.
 */
public class SimpleExoPlayerView extends FrameLayout {

    private final SubtitleView subtitleView;
    private final PlaybackControlView controller;
    private SimpleExoPlayer player;
    private boolean useController = true;
    private int resizeMode;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        subtitleView = new SubtitleView(context);
        controller = new PlaybackControlView(context);
        addView(subtitleView);
        addView(controller);
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        controller.visibilityListener = listener;
    }

    /** 0 fit, 1 fixed width, 2 fixed height, 3 fill, 4 zoom. */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    /** Whether the controller is used; turning it off hides it. */
    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) {
            controller.show(false);
        }
    }

    /** Shows the controller, if it is used. */
    public void showController() {
        if (useController) {
            controller.show(true);
        }
    }

    /** Hides the controller. */
    public void hideController() {
        controller.show(false);
    }

    /** Hands on a media key; the stand-in's controller has no buttons to take one. */
    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        return false;
    }

    /** A touch shows or hides the controller, while it is used and a player is set. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController || player == null || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        controller.show(controller.getVisibility() != VISIBLE);
        return true;
    }
}
