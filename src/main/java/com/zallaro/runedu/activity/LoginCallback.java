/*
 * Completes a password login. The login button is made clickable again on every reply and every
 * error so the user can retry. On status 200 the token and person info from the reply are saved to
 * preferences, the app reloads user info, and the main tab screen replaces this one. Otherwise the
 * server message is toasted.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;

import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.zallaro.runedu.vo.Msg;

import org.json.JSONObject;

class LoginCallback implements ApiCallback {

	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		this.activity.loginButton.setClickable(true);
		if (msg.getCode() == 200) {
			ToastUtils.showToast(this.activity,
					this.activity.getString(R.string.login_success));
			// optString stores an empty string for a missing key rather than skipping the write.
			PreferenceUtils.put(this.activity, "com.key.token",
					data.optString("x-auth-token", ""));
			PreferenceUtils.put(this.activity, "com.key.personInfo",
					data.optString("b", ""));
			// Called only after both preference values have been stored.
			MyApp.getInstance().loadUserInfo();
			this.activity.startActivity(new Intent(this.activity,
					MainTabActivity.class));
			this.activity.finish();
		} else {
			ToastUtils.showToast(this.activity, msg.getMsg());
		}
	}

	@Override
	public void onError(VolleyError error) {
		this.activity.loginButton.setClickable(true);
	}
}
