/*
 * Turns gestures on a HorizontalListView into list actions. Down and fling go to the list's own
 * handlers. Scroll adds the drag distance to nextX under the list's lock and asks for a layout.
 * Single tap and long press find the child under the finger by its screen bounds and report it to
 * whichever of the list's listeners are set.
 */
package com.zallaro.runedu.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {

	final HorizontalListView list;

	HorizontalListViewGestureListener(HorizontalListView list) {
		this.list = list;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return list.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return list.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		synchronized (list) {
			// Dragging the finger left gives a positive distance, so nextX grows. The fractional
			// part is dropped by the cast.
			list.nextX += (int) distanceX;
		}
		list.requestLayout();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			if (isTouchInside(e, child)) {
				// Child i comes after leftViewIndex, so its adapter position is leftViewIndex + 1
				// + i. For example, leftViewIndex 4 and child 2 give position 7.
				if (list.itemClickListener != null)
					list.itemClickListener.onItemClick(list, child, list.leftViewIndex + 1 + i,
							list.adapter.getItemId(list.leftViewIndex + 1 + i));
				if (list.itemSelectedListener != null)
					list.itemSelectedListener.onItemSelected(list, child, list.leftViewIndex + 1 + i,
							list.adapter.getItemId(list.leftViewIndex + 1 + i));
				// Only the first child that contains the touch is reported.
				break;
			}
		}
		// The method returns true even when no child was hit, so the tap is consumed.
		return true;
	}

	private boolean isTouchInside(MotionEvent e, View child) {
		Rect rect = new Rect();
		int childcoords[] = new int[2];
		// Both the rectangle and the raw touch point use screen coordinates, so scrolling and
		// parent offsets do not affect the test.
		child.getLocationOnScreen(childcoords);

		int childStartX = childcoords[0];
		int childEndX = childStartX + child.getWidth();
		int childStartY = childcoords[1];
		int childEndY = childStartY + child.getHeight();

		rect.set(childStartX, childStartY, childEndX, childEndY);

		// Rect.contains includes the left and top edges but excludes the right and bottom edges.
		return rect.contains((int) e.getRawX(), (int) e.getRawY());
	}

	@Override
	public void onLongPress(MotionEvent e) {
		int childCount = list.getChildCount();
		for (int i = 0; i < childCount; ++i) {
			View child = list.getChildAt(i);
			if (isTouchInside(e, child)) {
				if (list.itemLongClickListener != null)
					list.itemLongClickListener.onItemLongClick(list, child, list.leftViewIndex + 1 + i,
							list.adapter.getItemId(i + (list.leftViewIndex + 1)));
				break;
			}
		}
	}
}
