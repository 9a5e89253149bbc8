/*
 * Passes every touch through a GestureDetector and reports confirmed single taps to the listener,
 * if one is set.
 */
package com.zallaro.runedu.view.photoview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image page that reports a single tap, with its position as a fraction of the view's size.
 */
public class PhotoView extends ImageView {

    private OnPhotoTapListener photoTapListener;
    private final GestureDetector detector;

    public PhotoView(Context context) {
        super(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture and
                // confirm a tap.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    // Positions are fractions of the size: a tap at 150 on a view 300 wide gives
                    // 0.5. Math.max prevents division by zero before layout.
                    photoTapListener.onPhotoTap(PhotoView.this, e.getX() / Math.max(1, getWidth()),
                            e.getY() / Math.max(1, getHeight()));
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The ImageView's own touch handling runs only when the detector does not consume the
        // event.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
