/*
 * Handles the profile-completeness check made before publishing a course. A complete profile opens
 * AddCourseActivity directly. An incomplete one asks whether to continue or complete the profile
 * first, and any other reply toasts the server message.
 */
package com.zallaro.runedu.fragment;

import android.content.Intent;

import com.zallaro.runedu.activity.AddCourseActivity;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.DialogHelper;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class ScheduleCheckCallback implements ApiCallback {
	final ScheduleCreateClickListener clickListener;

	ScheduleCheckCallback(ScheduleCreateClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		// Only request code 1, which ScheduleCreateClickListener sends, with a 200 reply counts as
		// a check result; an absent "flag" reads as false and so counts as incomplete.
		if (requestCode == 1 && msg.getCode() == 200) {
			boolean isComplete = data.optBoolean("flag");
			if (!isComplete) {
				// 提示完善资料
				DialogHelper.showDialogWithButtons(clickListener.scheduleFragment.getActivity(), "您的资料还不完整，将影响课程的展示，是否先完善资料？", "", "继续发布课程", "先完善资料", new ScheduleCompleteDialogListener(this));
			} else {
				clickListener.scheduleFragment.startActivity(new Intent(clickListener.scheduleFragment.getActivity(), AddCourseActivity.class));
			}
		} else {
			ToastUtils.showToast(clickListener.scheduleFragment.getActivity(), msg.getMsg());
		}
	}

	@Override
	public void onError(VolleyError error) {
	}
}
