/*
 * Validates RegistActivity's phone field before a voice code request. An empty or blank entry, or
 * a number InputValidator rejects, shows an alert with no listener. Only a value passing both
 * checks calls requestVoiceCode.
 */
package com.zallaro.runedu.activity;

import android.text.TextUtils;

import com.zallaro.runedu.utils.InputValidator;
import com.zallaro.runedu.view.DialogHelper;
import com.zallaro.runedu.view.LifecycleCallback;

/**
 * Checks the phone field before a voice code is requested.
 */
class VoiceCodeConfirmListener implements LifecycleCallback {

	final RegistActivity activity;

	VoiceCodeConfirmListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		//开始字段验证
		//非空验证
		if (TextUtils.isEmpty(activity.phoneEdit.getText().toString().trim())) {
			DialogHelper.showAlertDialog(activity, "请输入手机号码", null);
		} else if (!InputValidator.isPhoneNumber(activity.phoneEdit.getText().toString())) {
			DialogHelper.showAlertDialog(activity, "请输入正确的手机号码", null);
		} else {
			activity.requestVoiceCode();
		}
	}

	@Override
	public void onEnd() {
	}
}
