package com.zallaro.runedu.activity;

import android.view.Gravity;

/**
 * Same alignment rule as AddCourseGravityRunnable2, reached through container.activity: multi-line
 * addresses left, single-line right.
 */
class AddCourseGravityTask implements Runnable {
    final AddCourseContainer container;

    AddCourseGravityTask(AddCourseContainer addCourseContainer) {
        this.container = addCourseContainer;
    }

    @Override
    public void run() {
        if (container.activity.addressEdit.getLineCount() > 1) {
            container.activity.addressEdit.setGravity(Gravity.LEFT);
        } else {
            container.activity.addressEdit.setGravity(Gravity.RIGHT);
        }
    }
}
