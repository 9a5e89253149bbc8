/*
 * Cancels the modify-course screen's time dialog whenever its dialog click callback fires.
 */
package com.zallaro.runedu.activity;

import android.view.View;

import com.zallaro.runedu.view.ScheduleDetailsListener;

class ModifCourseDialogCancelListener implements ScheduleDetailsListener {

	final ModifCourseActivity activity;

	ModifCourseDialogCancelListener(ModifCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogClick(View v) {
		this.activity.timeDialog.cancel();
	}

}
