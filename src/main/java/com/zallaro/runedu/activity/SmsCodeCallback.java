/*
 * Handles the reply to an SMS code request (apiId 0). On code 200 it confirms with a toast and
 * starts the resend countdown from the "expire" field.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class SmsCodeCallback implements ApiCallback {
	final RegistActivity activity;

	SmsCodeCallback(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int apiId, JSONObject response, Msg msg) {
		if (apiId == 0) {
			if (msg.getCode() == 200) {
				ToastUtils.showToast(activity, "验证码已发送到您手机");
				// optInt gives 0 when expire is missing, and 0 still reaches startCountdown. Only
				// a negative value is reported as a server error.
				int period = response.optInt("expire");
				if (period < 0) {
					//服务器异常
					ToastUtils.showToast(activity, activity.getString(R.string.exception_server));
				} else {
					activity.startCountdown(period);
				}
			} else {
				ToastUtils.showToast(activity, msg.getMsg());
			}
		}
	}

	@Override
	public void onError(VolleyError error) {
	}
}
