/*
 * Handles the reply to a verification-code request, request code 0, on the forgot-password screen.
 * Replies with other request codes and network errors are ignored.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.zallaro.runedu.vo.Msg;

import org.json.JSONObject;

class ForgetPassCodeCallback implements ApiCallback {

	final ForgetPassActivity activity;

	ForgetPassCodeCallback(ForgetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		if (requestCode == 0) {
			if (msg.getCode() == 200) {
				ToastUtils.showToast(this.activity, "验证码已发送到您手机");
				// optInt gives 0 when "expire" is absent, which starts a zero countdown. Only a
				// negative value skips the countdown and shows the hint instead; for example, 60
				// calls startCountDown(60).
				int expire = data.optInt("expire");
				if (expire < 0) {
					ToastUtils.showToast(this.activity,
							this.activity.getString(R.string.verify_code_hint));
				} else {
					this.activity.startCountDown(expire);
				}
			} else {
				ToastUtils.showToast(this.activity, msg.getMsg());
			}
		}
	}

	@Override
	public void onError(VolleyError error) {
	}

}
