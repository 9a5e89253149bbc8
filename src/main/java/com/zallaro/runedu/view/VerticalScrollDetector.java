package com.zallaro.runedu.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener
{

    final MyScrollView scrollView;

    VerticalScrollDetector(MyScrollView myscrollview)
    {
        super();
        scrollView = myscrollview;
    }

    /**
     * Claims the scroll only when the vertical distance exceeds the horizontal one. Equal
     * distances count as not vertical.
     */
    @Override
    public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        return Math.abs(f1) > Math.abs(f);
    }
}
