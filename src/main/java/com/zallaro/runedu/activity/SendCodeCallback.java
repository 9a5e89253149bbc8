/*
 * Handles the reply to a verification code request. On success it shows a hint and starts the
 * activity's countdown. Otherwise it toasts the server message and lets the send button be tapped
 * again.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.zallaro.runedu.vo.Msg;

import org.json.JSONObject;

class SendCodeCallback implements ApiCallback {

	final FindPasswordActivity activity;

	SendCodeCallback(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		// optInt gives 0 for a missing "expire", which passes the check and starts a countdown of
		// 0; only a negative value falls to the else branch.
		if (msg.getCode() == 200 && data != null && data.optInt("expire") >= 0) {
			ToastUtils.showToast(activity, activity.getString(R.string.verify_code_hint));
			// The send button is left unclickable on this path.
			activity.startCountDown(data.optInt("expire"));
		} else {
			ToastUtils.showToast(activity, msg.getMsg());
			activity.sendCodeButton.setClickable(true);
		}
	}

	@Override
	public void onError(VolleyError error) {
		activity.sendCodeButton.setClickable(true);
	}
}
