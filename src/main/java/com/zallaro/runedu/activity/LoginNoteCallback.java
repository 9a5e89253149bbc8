/*
 * Completes a login by SMS code. The code button is made clickable again on every reply and every
 * error. Only status 200 with request code 1 logs in: the token and person info are stored, user
 * info is reloaded and the main tab screen opens. Any other reply, including one for another
 * request code, toasts the server message.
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

class LoginNoteCallback implements ApiCallback {

	final LoginNoteActivity activity;

	LoginNoteCallback(LoginNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		this.activity.getCodeButton.setClickable(true);
		if (msg.getCode() == 200 && requestCode == 1) {
			ToastUtils.showToast(this.activity,
					this.activity.getString(R.string.login_success));
			// Uses the same preference keys as the password login, so both paths leave the same
			// stored state.
			PreferenceUtils.put(this.activity, "com.key.token",
					data.optString("x-auth-token", ""));
			PreferenceUtils.put(this.activity, "com.key.personInfo",
					data.optString("b", ""));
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
		this.activity.getCodeButton.setClickable(true);
	}
}
