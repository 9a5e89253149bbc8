/*
 * Handles the password-reset submission reply, request code 1, on the forgot-password screen.
 * Status 200 toasts success and closes the activity; any other status toasts the server message.
 * Other request codes and network errors are ignored.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.utils.Logger;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.zallaro.runedu.vo.Msg;

import org.json.JSONObject;

class ForgetPassSubmitCallback implements ApiCallback {

	final ForgetPassActivity activity;

	ForgetPassSubmitCallback(ForgetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		if (requestCode == 1) {
			// Logs the request code at warning level before the status is checked.
			Logger.logWarn("requestCode==========" + requestCode);
			if (msg.getCode() == 200) {
				ToastUtils.showToast(this.activity,
						this.activity.getString(R.string.pass_reset_success));
				this.activity.finish();
			} else {
				ToastUtils.showToast(this.activity, msg.getMsg());
			}
		}
	}

	@Override
	public void onError(VolleyError error) {
	}

}
