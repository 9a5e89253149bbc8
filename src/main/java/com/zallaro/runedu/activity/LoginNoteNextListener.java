/*
 * Checks the phone input before asking for a voice code on the SMS-login screen. An empty (after
 * trimming) or malformed number shows an alert; only a valid one calls requestVoiceCode. onEnd
 * does nothing.
 */
package com.zallaro.runedu.activity;

import android.text.TextUtils;

import com.zallaro.runedu.utils.InputValidator;
import com.zallaro.runedu.view.DialogHelper;
import com.zallaro.runedu.view.LifecycleCallback;

class LoginNoteNextListener implements LifecycleCallback {

	final LoginNoteActivity activity;

	LoginNoteNextListener(LoginNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		if (TextUtils.isEmpty(activity.phoneInput.getText().toString().trim())) {
			DialogHelper.showAlertDialog(activity, "请输入手机号码", null);
		} else if (!InputValidator.isPhoneNumber(activity.phoneInput.getText()
				.toString())) {
			DialogHelper.showAlertDialog(activity, "请输入正确的手机号码", null);
		} else {
			activity.requestVoiceCode();
		}
	}

	@Override
	public void onEnd() {
	}

}
