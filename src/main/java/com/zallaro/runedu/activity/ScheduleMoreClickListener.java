/*
 * Opens the course operation dialog, passing the current status and a ScheduleMenuListener. It
 * stores the dialog in confirmDialog so menu actions can cancel it. scheduleDetails must be loaded
 * first.
 */
package com.zallaro.runedu.activity;

import android.view.View;

import com.zallaro.runedu.view.CourseOperateDialog;

class ScheduleMoreClickListener implements View.OnClickListener {
	final ScheduleDetailsActivity activity;

	ScheduleMoreClickListener(ScheduleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog = new CourseOperateDialog(activity, new ScheduleMenuListener(this), activity.scheduleDetails.status);
		activity.confirmDialog.show();
	}
}
