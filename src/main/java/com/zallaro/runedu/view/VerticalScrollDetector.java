/*
 * Gesture listener that treats a scroll as handled only when it moves more vertically than
 * horizontally; distances of 3 across and 10 down return true.
 */
package com.zallaro.runedu.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener
{

    final MyScrollView scrollView;

    VerticalScrollDetector(MyScrollView scrollView)
    {
        super();
        this.scrollView = scrollView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
