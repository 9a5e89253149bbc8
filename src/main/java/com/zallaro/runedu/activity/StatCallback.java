/*
 * Copies the unread and total counts from a 200 reply into NoticeActivity and asks it to redraw
 * the count text. Other codes, a null body and errors keep the old counts.
 */
package com.zallaro.runedu.activity;

import com.android.volley.VolleyError;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.vo.Msg;

import org.json.JSONObject;

/**
 * The unread and total counts of the message centre.
 */
class StatCallback implements ApiCallback {
	final NoticeActivity activity;

	StatCallback(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		if (msg.getCode() == 200 && data != null) {
			// A missing key reads as 0.
			activity.unreadCount = data.optInt("unread");
			activity.totalCount = data.optInt("total");
			activity.updateCountText();
		}
	}

	@Override
	public void onError(VolleyError error) {
	}
}
