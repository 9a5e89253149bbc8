/*
 * Implements ScheduleTemplateListener for AddCourseInfoActivity. A dialog click cancels the
 * activity's priceDialog without reading the clicked view.
 */
package com.zallaro.runedu.activity;

import android.view.View;

import com.zallaro.runedu.view.ScheduleTemplateListener;

/**
 * The template dialog's close button only cancels it.
 */
class CancelListener implements ScheduleTemplateListener {
    final AddCourseInfoActivity activity;

    CancelListener(AddCourseInfoActivity activity) {
        this.activity = activity;
    }

    public void onDialogClick(View v) {
        this.activity.priceDialog.cancel();
    }
}
