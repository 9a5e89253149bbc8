/*
 * Each child is measured to the full size and laid out one width apart, and curIndex selects the
 * page the scroll offset shows. A drag moves the scroll directly. On release, snapTo picks the
 * next, previous or same page from how far the finger travelled and animates there with the
 * Scroller, which computeScroll advances frame by frame.
 */
package com.zallaro.runedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Lays its children out as full-size pages side by side and pages through them by swiping.
 * Swiping past the last page reports the index getChildCount().
 */
public class SwitchLayout extends ViewGroup {
	private final Scroller scroller;
	private final int touchSlop;
	private OnIndexChangedListener listener;
	private int curIndex;
	private float downX;
	private float lastX;

	public SwitchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setScrollListener(OnIndexChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Re-applies the current page's offset, so a relayout or a size change keeps the same page
		// in view.
		scrollTo(curIndex * width, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
		}
		// Takes the gesture from the children only once a move passes the touch slop horizontally,
		// so taps still reach them.
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A new touch stops a running snap, and the drag continues from where the
				// animation stopped.
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				downX = lastX = event.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				// Scrolling is capped at half a page past the start of the last page: 3 pages 400
				// wide give a maximum of 1200 - 200 = 1000.
				int maxX = getChildCount() * getWidth() - getWidth() / 2;
				int x = getScrollX() + (int) (lastX - event.getX());
				scrollTo(Math.max(0, Math.min(maxX, x)), 0);
				lastX = event.getX();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				float moved = downX - event.getX();
				int index = curIndex;
				// A release more than a quarter width from the down point changes page: on a
				// 400-wide view, a move of 120 goes forward and -120 goes back, except on page 0.
				if (moved > getWidth() / 4) {
					index++;
				} else if (moved < -getWidth() / 4 && index > 0) {
					index--;
				}
				snapTo(index);
				break;
		}
		return true;
	}

	private void snapTo(int index) {
		int old = curIndex;
		// curIndex never passes the last child, so an index past the end scrolls back to the
		// current page.
		if (index < getChildCount()) {
			curIndex = index;
		}
		// Animates from the current scroll position to the page's offset over 300 ms.
		scroller.startScroll(getScrollX(), 0, curIndex * getWidth() - getScrollX(), 0, 300);
		invalidate();
		if (listener != null && index != old) {
			listener.onIndexChanged(index);
		}
	}

	@Override
	public void computeScroll() {
		// Steps the animation once per frame until the Scroller reports that it has finished.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}
}
