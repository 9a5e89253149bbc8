package com.zallaro.runedu.activity;

import android.view.Gravity;

/**
 * Same alignment rule as AddCourseGravityRunnable2, reached through watcher.activity: multi-line
 * addresses left, single-line right.
 */
class AddCourseGravityTask implements Runnable {
    final AddressGravityWatcher watcher;

    AddCourseGravityTask(AddressGravityWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        if (watcher.activity.addressEdit.getLineCount() > 1) {
            watcher.activity.addressEdit.setGravity(Gravity.LEFT);
        } else {
            watcher.activity.addressEdit.setGravity(Gravity.RIGHT);
        }
    }
}
