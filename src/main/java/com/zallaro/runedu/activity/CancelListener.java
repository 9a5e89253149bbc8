package com.zallaro.runedu.activity;

import android.view.View;

import com.zallaro.runedu.view.ScheduleTemplateListener;

/**
 * The template dialog's close button only cancels it.
 */
class CancelListener implements ScheduleTemplateListener {
    final AddCourseInfoActivity activity;

    CancelListener(AddCourseInfoActivity paramAddCourseInfoActivity) {
        this.activity = paramAddCourseInfoActivity;
    }

    public void onDialogClick(View paramView) {
        this.activity.priceDialog.cancel();
    }
}
