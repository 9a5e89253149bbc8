/*
 * Handles the reply to a password reset started from FindPasswordActivity. A 200 code shows the
 * success string and closes the screen; any other code toasts the server message.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.zallaro.runedu.vo.Msg;

import org.json.JSONObject;

class ResetPasswordCallback implements ApiCallback {

	final FindPasswordActivity activity;

	ResetPasswordCallback(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		// The submit button is made clickable again here and in onError, so the user can retry
		// after any outcome.
		activity.submitButton.setClickable(true);
		if (msg.getCode() == 200) {
			ToastUtils.showToast(activity, activity.getString(R.string.pass_reset_success));
			activity.finish();
		} else {
			ToastUtils.showToast(activity, msg.getMsg());
		}
	}

	@Override
	public void onError(VolleyError error) {
		activity.submitButton.setClickable(true);
	}
}
