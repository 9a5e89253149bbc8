/*
 * Retries loading course details on touch after a network error. Each touch event, including the
 * down and up of one tap, triggers a load.
 */
package com.zallaro.runedu.activity;

import android.view.MotionEvent;
import android.view.View;

class ScheduleLoadFailTouchListener implements View.OnTouchListener {
	final ScheduleDetailsCallback owner;

	ScheduleLoadFailTouchListener(ScheduleDetailsCallback owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.activity.loadDetails();
		return false;
	}
}
