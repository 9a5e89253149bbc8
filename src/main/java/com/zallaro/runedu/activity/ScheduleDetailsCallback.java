/*
 * Handles the course detail reply. On success it shows the scroll view, parses the JSON into
 * scheduleDetails and triggers the handler to fill the views. On a failure code or a network error
 * it shows the retry layout, which reloads when touched.
 */
package com.zallaro.runedu.activity;

import android.view.View;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class ScheduleDetailsCallback implements ApiCallback {
	final ScheduleDetailsActivity activity;

	ScheduleDetailsCallback(ScheduleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int apiId, JSONObject response, Msg msg) {
		if (apiId == 1 && msg.getCode() == 200) {
			activity.buttonLayout.setVisibility(View.GONE);
			activity.scrollView.setVisibility(View.VISIBLE);
			// A null response leaves the scroll view visible but loads no details.
			if (response != null) {
				String json = response.toString();
				activity.scheduleDetails = JsonUtils.fromJsonType(json, new ScheduleDetailsTypeToken(this));
				// The thread only sends message 1 to the activity's handler, so the views are
				// filled in ScheduleDetailsHandler.handleMessage, not on this thread.
				Thread changeThread = new Thread(new ScheduleReloadRunnable(this));
				changeThread.start();
			}
		} else {
			ToastUtils.showToast(activity, msg.getMsg());
			activity.buttonLayout.setVisibility(View.VISIBLE);
			activity.buttonLayout.setOnTouchListener(new ScheduleErrorTouchListener(this));
			activity.scrollView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onError(VolleyError error) {
		activity.buttonLayout.setVisibility(View.VISIBLE);
		activity.buttonLayout.setOnTouchListener(new ScheduleLoadFailTouchListener(this));
		activity.scrollView.setVisibility(View.GONE);
	}
}
