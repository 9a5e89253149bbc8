/*
 * Receives the clicked close button of the schedule details dialog.
 */
package com.zallaro.runedu.view;

import android.view.View;

public interface ScheduleDetailsListener {
	public void onDialogClick(View view);
}
