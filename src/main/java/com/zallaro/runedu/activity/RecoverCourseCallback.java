/*
 * Reacts to the server's reply on a schedule detail screen. A 200 result for request id 3
 * broadcasts the string "UPDATE" on the default EventBus and then closes the activity. Any other
 * reply, including a 200 for another id, toasts the server's message and keeps the screen open.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Only apiId 3 with 200 posts "UPDATE" and closes the screen. Other results show the server
 * message. Errors are silent.
 */
class RecoverCourseCallback implements ApiCallback {
	final ScheduleDetailsActivity activity;

	RecoverCourseCallback(ScheduleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int apiId, JSONObject response, Msg msg) {
		if (apiId == 3 && msg.getCode() == 200) {
			EventBus.getDefault().post("UPDATE");
			activity.finish();
		} else {
			ToastUtils.showToast(activity, msg.getMsg());
		}
	}

	@Override
	public void onError(VolleyError error) {
	}
}
