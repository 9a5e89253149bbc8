/*
 * Receives the clicked close button of the schedule template dialog.
 */
package com.zallaro.runedu.view;

import android.view.View;

public interface ScheduleTemplateListener {
	public void onDialogClick(View view);
}
