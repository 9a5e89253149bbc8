/*
 * Applies a subject choice and shows the picked name. It finds that name among the teacher's
 * subjects to set scheduleIndex to the subject's id. If a course level is also chosen, it fetches
 * the course base with mode 1.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.vo.SubjectModel;
import com.zallaro.runedu.view.pickerview.OptionsSelectListener;

class SubjectPickerListener implements OptionsSelectListener {
    final AddCourseActivity activity;

    SubjectPickerListener(AddCourseActivity addCourseActivity) {
        this.activity = addCourseActivity;
    }

    /**
     * options1 indexes subjectNames. An empty list does nothing.
     */
    @Override
    public void onOptionsSelected(int options1, int options2, int options3) {
        if (activity.subjectNames.size() == 0) {
            return;
        }
        activity.subjectText.setText(activity.subjectNames.get(options1));

        // Matching is by display name and the first match wins. With no match, scheduleIndex keeps
        // its previous value.
        for (SubjectModel model : activity.teacher.getSubject()) {
            if (model.getName().equals(activity.subjectText.getText().toString())) {
                activity.scheduleIndex = model.getId();
                break;
            }
        }

        // A placeholder in either field means the pair is incomplete, so no fetch runs.
        if (activity.subjectText.getText().toString().equals("请选择") ||
                activity.courseTypeText.getText().toString().equals("请选择")) {
            return;
        }
        activity.fetchCourseBase(activity.scheduleIndex, activity.courseTypeText.getText().toString(), 1);
    }
}
