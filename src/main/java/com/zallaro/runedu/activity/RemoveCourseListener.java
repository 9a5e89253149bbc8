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

    RemoveCourseListener(AddCourseInfoActivity paramAddCourseInfoActivity, TextView paramTextView, List paramList, SchedulePackage paramSchedulePackage) {
        this.activity = paramAddCourseInfoActivity;
        this.textView = paramTextView;
        this.packages = paramList;
        this.schedulePackage = paramSchedulePackage;
    }

    /**
     * The row must be a direct child of packageContainer exactly two parents above the text view,
     * or removeView does nothing.
     */
    public void onClick(View paramView) {
        this.activity.packageContainer.removeView((View) this.textView.getParent().getParent());
        // List.remove(Object) drops only the first element equal to this package.
        this.packages.remove(this.schedulePackage);
    }
}
