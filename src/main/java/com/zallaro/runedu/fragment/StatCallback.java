/*
 * Handles the notice statistics reply for MoreFragment. With code 200 and data present, the badge
 * shows when unread is above zero and hides otherwise. Any other reply, and any error, leaves the
 * badge as it was.
 */
package com.zallaro.runedu.fragment;

import android.view.View;

import com.android.volley.VolleyError;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.vo.Msg;

import org.json.JSONObject;

/**
 * Shows the badge while there are unread notices.
 */
class StatCallback implements ApiCallback {
	final MoreFragment fragment;

	StatCallback(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		if (msg.getCode() == 200 && data != null) {
			// optInt gives 0 when unread is missing, which hides the badge.
			fragment.badgeView.setVisibility(data.optInt("unread") > 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onError(VolleyError error) {
	}
}
