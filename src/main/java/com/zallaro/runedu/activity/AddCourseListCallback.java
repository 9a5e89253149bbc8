/*
 * Handles the course-list reply for AddCourseActivity. When the request code is 3 and the server
 * code is 200, it parses the body into courseInfos and appends each course name to subjectNames.
 * In mode 2 it then opens the subject picker. Any other reply shows the server message as a toast.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.TypedApiCallback;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.AddCourseInfo;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

class AddCourseListCallback implements TypedApiCallback {

    final AddCourseActivity activity;
    /**
     * Mode 2 opens the picker once data arrives. Other values only fill the lists.
     */
    private final int mode;

    AddCourseListCallback(AddCourseActivity addCourseActivity, int mode) {
        this.activity = addCourseActivity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(int requestCode, Object response, Msg msg) {
        if (requestCode == 3 && msg.getCode() == 200) {
            activity.courseInfos = JsonUtils.fromJsonType(response.toString(), new AddCourseInfoTypeToken(this));
            if (activity.courseInfos != null && activity.courseInfos.size() > 0) {
                for (AddCourseInfo courseInfo : activity.courseInfos) {
                    // Names are appended to subjectNames, not swapped in, so a second successful
                    // reply adds its names after the earlier ones.
                    activity.subjectNames.add(courseInfo.name);
                }
                if (mode == 2) {
                    activity.showSubjectPicker();
                }
            }
        } else {
            ToastUtils.showToast(activity, msg.getMsg());
        }

    }

    @Override
    public void onError(int requestCode, VolleyError error) {

    }
}
