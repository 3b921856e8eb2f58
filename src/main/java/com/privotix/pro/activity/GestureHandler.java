/*
 * Turns touch gestures into calls on a SwipeListener. Mostly sideways drags become
 * onHorizontalSwipe, and mostly vertical drags that begin near the left or right edge become
 * onSideSwipe with a fraction of the screen height. Single taps become onSingleTap. Screen size is
 * read from the window manager on every scroll event, so rotation is picked up without any cached
 * state.
 */
package com.privotix.pro.activity;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

public class GestureHandler extends GestureDetector.SimpleOnGestureListener {

    private Context context;

    private SwipeListener listener;

    public GestureHandler(Context context, SwipeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private static int screenWidth(Context context) {
        WindowManager wm = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private static int screenHeight(Context context) {
        WindowManager wm = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    @Override

    public boolean onScroll (MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // e1 is the down event that began the drag, so these are totals from the start, not
        // per-event deltas. A drag to the right makes diffX negative, so forward is true; for
        // example, x 100 to 300 gives -200.
        float diffX = e1.getRawX() - e2.getRawX();
        float diffY = e1.getRawY() - e2.getRawY();
        if (Math.abs(diffX) > Math.abs(diffY)) {
            // A 50-pixel dead zone keeps small wobbles from firing a swipe; the listener is called
            // again on each later scroll event once it is past that.
            if (Math.abs(diffX) > 50) {
                listener.onHorizontalSwipe(diffX < 0);
            }
        } else {
            if (Math.abs(diffY) > 50) {
                // Vertical swipes only count on the left or right fifth of the screen
                if (e1.getX() < screenWidth(context) * 1.0 / 5) {
                    // Upward drags give a positive distance as a share of screen height; 200 px up
                    // on a 2000 px screen gives 0.1. Side 1 is the left edge and 2 the right.
                    listener.onSideSwipe(diffY / screenHeight(context), 1);
                } else if (e1.getX() > screenWidth(context) * 4.0 / 5) {
                    listener.onSideSwipe(diffY / screenHeight(context), 2);
                }
            }
        }

        // Returning true marks every scroll as handled, even when no callback fired.
        return true;
    }

    @Override
    public boolean onSingleTapUp (MotionEvent e) {
        listener.onSingleTap();

        return true;
    }
}
