/*
 * Handles the voice code request reply. apiId 2 with code 200 does nothing, and any other reply
 * shows the server message as a toast. Network errors are ignored.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class VoiceCodeCallback implements ApiCallback {
	final RegistActivity activity;

	VoiceCodeCallback(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int apiId, JSONObject response, Msg msg) {
		if (msg.getCode() == 200 && apiId == 2) {

		} else {
			ToastUtils.showToast(activity, msg.getMsg());
		}
	}

	@Override
	public void onError(VolleyError error) {
	}
}
