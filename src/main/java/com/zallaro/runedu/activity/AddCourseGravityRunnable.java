/*
 * Aligns the address field by its line count. Text that wraps to two or more lines is
 * left-aligned; a count of 0 or 1 gives right alignment.
 */
package com.zallaro.runedu.activity;

import android.view.Gravity;

class AddCourseGravityRunnable implements Runnable {

	final AddCourseActivity activity;

	AddCourseGravityRunnable(AddCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.addressEdit.getLineCount() > 1) {
			activity.addressEdit.setGravity(Gravity.LEFT);
		} else {
			activity.addressEdit.setGravity(Gravity.RIGHT);
		}
	}

}
