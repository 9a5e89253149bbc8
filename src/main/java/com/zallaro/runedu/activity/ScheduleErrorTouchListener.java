/*
 * Retries loading course details on touch after the server returned an error code. Returning false
 * leaves the touch event unconsumed.
 */
package com.zallaro.runedu.activity;

import android.view.MotionEvent;
import android.view.View;

class ScheduleErrorTouchListener implements View.OnTouchListener {
	final ScheduleDetailsCallback owner;

	ScheduleErrorTouchListener(ScheduleDetailsCallback owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.activity.loadDetails();
		return false;
	}
}
