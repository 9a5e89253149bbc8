/*
 * Reports code-check replies on the forgot-password screen. The server message is toasted unless
 * the status is 200 and the request code is 2, so only that success is silent. Network errors are
 * ignored.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.zallaro.runedu.vo.Msg;

import org.json.JSONObject;

class ForgetPassCheckCallback implements ApiCallback {

	final ForgetPassActivity activity;

	ForgetPassCheckCallback(ForgetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		if (msg.getCode() != 200 || requestCode != 2) {
			ToastUtils.showToast(this.activity, msg.getMsg());
		}
	}

	@Override
	public void onError(VolleyError error) {
	}

}
