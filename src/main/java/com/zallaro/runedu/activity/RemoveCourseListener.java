/*
 * Click handler that removes one schedule package's row from the activity's package container and
 * also drops that package from the list, so the screen and the list stay in step.
 */
package com.zallaro.runedu.activity;

import android.view.View;
import android.widget.TextView;

import com.zallaro.runedu.vo.SchedulePackage;

import java.util.List;

class RemoveCourseListener implements View.OnClickListener {
    final AddCourseInfoActivity activity;
    private final TextView textView;
    private final List packages;
    private final SchedulePackage schedulePackage;

    RemoveCourseListener(AddCourseInfoActivity activity, TextView textView, List packages, SchedulePackage schedulePackage) {
        this.activity = activity;
        this.textView = textView;
        this.packages = packages;
        this.schedulePackage = schedulePackage;
    }

    public void onClick(View v) {
        // The removed view is the text view's grandparent, so the text view must sit exactly two
        // levels inside the row added to the container; the cast throws if that ancestor is not a
        // View.
        this.activity.packageContainer.removeView((View) this.textView.getParent().getParent());
        this.packages.remove(this.schedulePackage);
    }
}
