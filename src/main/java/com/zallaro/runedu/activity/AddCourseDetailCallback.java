/*
 * Handles the reply to a schedule-template request on the add-course screen. A reply with request
 * code 0 and status 200 is parsed into the activity's scheduleTemplate, and its name, suitPerson
 * and remark are shown in the detail panel. Any other reply, or a network error, clears
 * scheduleTemplate, hides the panel and resets selector labels according to mode.
 */
package com.zallaro.runedu.activity;

import android.view.View;

import com.zallaro.runedu.upload.TypedApiCallback;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.zallaro.runedu.vo.Msg;

class AddCourseDetailCallback implements TypedApiCallback {

	final AddCourseActivity activity;

	/**
	 * Picks which selector labels are reset on failure. With 1, a rejected reply resets both the
	 * subject and course-type labels, while a network error resets only the subject. With 2, only
	 * the course-type label is reset. Any other value resets no label.
	 */
	private final int mode;

	AddCourseDetailCallback(AddCourseActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onSuccess(int requestCode, Object data, Msg msg) {
		if (requestCode == 0 && msg.getCode() == 200) {
			// The result is parsed with a type token built around this callback. The three setText
			// calls below read fields of the result, so they need it to be non-null.
			this.activity.scheduleTemplate =
					JsonUtils.fromJsonType(data.toString(),
							new ScheduleTemplateTypeToken(this));
			this.activity.detailLayout.setVisibility(View.VISIBLE);
			this.activity.infoText1.setText(this.activity.scheduleTemplate.name);
			this.activity.infoText2.setText(
					this.activity.scheduleTemplate.suitPerson);
			this.activity.infoText3.setText(
					this.activity.scheduleTemplate.remark);
		} else {
			this.activity.scheduleTemplate = null;
			if (mode == 1) {
				this.activity.subjectText.setText("请选择");
				this.activity.courseTypeText.setText("请选择");
			} else if (mode == 2) {
				this.activity.courseTypeText.setText("请选择");
			}
			this.activity.detailLayout.setVisibility(View.GONE);
			// Only a rejected reply toasts the server's message; onError shows nothing.
			ToastUtils.showToast(this.activity, msg.getMsg());
		}
	}

	@Override
	public void onError(int requestCode, VolleyError error) {
		this.activity.scheduleTemplate = null;
		if (mode == 1) {
			this.activity.subjectText.setText("请选择");
		} else if (mode == 2) {
			this.activity.courseTypeText.setText("请选择");
		}
		this.activity.detailLayout.setVisibility(View.GONE);
	}

}
