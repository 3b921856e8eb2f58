/*
 * Receives GestureHandler's swipe and tap events; side 1 is the left edge, 2 the right.
 */
package com.privotix.pro.activity;

public interface SwipeListener {
    void onHorizontalSwipe(boolean forward);
    void onSingleTap();
    void onSideSwipe(float distance, int side);
}
