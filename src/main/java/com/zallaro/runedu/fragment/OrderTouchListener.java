/*
 * Any touch on the attached view reloads the order fragment; returning false leaves the event
 * unconsumed.
 */
package com.zallaro.runedu.fragment;

import android.view.MotionEvent;
import android.view.View;

class OrderTouchListener implements View.OnTouchListener {
	final OrderFragment orderFragment;

	OrderTouchListener(OrderFragment orderFragment) {
		this.orderFragment = orderFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		orderFragment.reload();
		return false;
	}
}
