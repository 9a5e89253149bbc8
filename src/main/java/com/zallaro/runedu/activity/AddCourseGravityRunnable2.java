/*
 * Sets the address field's alignment from its current line count: left once the text wraps past
 * one line, right while it fits on one.
 */
package com.zallaro.runedu.activity;

import android.view.Gravity;

class AddCourseGravityRunnable2 implements Runnable {
    final AddCourseActivity activity;

    AddCourseGravityRunnable2(AddCourseActivity addCourseActivity) {
        this.activity = addCourseActivity;
    }

    @Override
    public void run() {
        // A count of zero or one takes the else branch and aligns right.
        if (activity.addressEdit.getLineCount() > 1) {
            activity.addressEdit.setGravity(Gravity.LEFT);
        } else {
            activity.addressEdit.setGravity(Gravity.RIGHT);
        }
    }
}
