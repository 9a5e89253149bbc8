/*
 * Applies a course-level choice to courseTypeText. Once both a subject and a level are chosen, it
 * asks the activity to fetch the matching course base with mode 2.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.view.pickerview.OptionsSelectListener;

class CoursePickerListener implements OptionsSelectListener {
    final AddCourseActivity activity;

    CoursePickerListener(AddCourseActivity addCourseActivity) {
        this.activity = addCourseActivity;
    }

    @Override
    public void onOptionsSelected(int options1, int options2, int options3) {
        // With no levels loaded, the text resets to the "请选择" placeholder and no fetch runs.
        if (activity.courseLevelNames.size() == 0) {
            activity.courseTypeText.setText("请选择");
            return;
        }
        activity.courseTypeText.setText(activity.courseLevelNames.get(options1));
        // Either field still showing the placeholder means the pair is incomplete, so nothing is
        // fetched.
        if (activity.subjectText.getText().toString().equals("请选择") ||
                activity.courseTypeText.getText().toString().equals("请选择")) {
            return;
        }
        activity.fetchCourseBase(activity.scheduleIndex, activity.courseTypeText.getText().toString(), 2);
    }
}
