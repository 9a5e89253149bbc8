/*
 * Detects a sideways drag wider than a fifth of the list's width and tells the swipe listener
 * which row it started on, then tells it again when the gesture ends, while still passing every
 * touch on to ListView.
 */
package com.zallaro.runedu.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * List whose rows report horizontal swipes to the listener; the menu the creator names is not
 * drawn.
 */
public class SwipeMenuListView extends ListView {

	public interface MenuCreator {
		void create(java.util.List<String> menu);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	private MenuCreator creator;
	private OnSwipeListener swipeListener;
	private float downX;
	private int swipePosition = INVALID_POSITION;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(MenuCreator creator) {
		this.creator = creator;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		this.swipeListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			swipePosition = INVALID_POSITION;
			break;
		case MotionEvent.ACTION_MOVE:
			// On a 500 px wide list a move of more than 100 px from the down point counts; once a
			// row is found, later moves in the same gesture are skipped.
			if (swipePosition == INVALID_POSITION && Math.abs(ev.getX() - downX) > getWidth() / 5f) {
				// The row is looked up at the down point's x and the current y.
				swipePosition = pointToPosition((int) downX, (int) ev.getY());
				if (swipeListener != null && swipePosition != INVALID_POSITION) {
					swipeListener.onSwipeStart(swipePosition);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Fires only when a row was found during this gesture.
			if (swipeListener != null && swipePosition != INVALID_POSITION) {
				swipeListener.onSwipeEnd(swipePosition);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
