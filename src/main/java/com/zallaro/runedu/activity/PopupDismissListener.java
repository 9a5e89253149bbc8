/*
 * When a popup window is dismissed, calls the activity's setWindowDim with 0 and 1f.
 */
package com.zallaro.runedu.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final AddCourseActivity activity;
    PopupDismissListener(AddCourseActivity addCourseActivity) {
        this.activity = addCourseActivity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowDim(0, 1f);
    }
}
