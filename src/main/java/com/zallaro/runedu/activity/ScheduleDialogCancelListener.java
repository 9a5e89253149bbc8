/*
 * Cancels the schedule detail screen's action dialog when any view in that dialog is clicked.
 */
package com.zallaro.runedu.activity;

import android.view.View;

import com.zallaro.runedu.view.ScheduleDetailsListener;

class ScheduleDialogCancelListener implements ScheduleDetailsListener {
	final ScheduleDetailsActivity activity;

	ScheduleDialogCancelListener(ScheduleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogClick(View v) {
		activity.actionDialog.cancel();
	}


}
