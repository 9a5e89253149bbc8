/*
 * Checkbox listener for NoticeSettingActivity. It writes STATE_ON when checked and STATE_OFF when
 * not, with no server call.
 */
package com.zallaro.runedu.activity;

import android.widget.CompoundButton;

import com.zallaro.runedu.utils.PreferenceUtils;

/**
 * Keeps the switch in the com.key.noticeSwitch preference.
 */
class NoticeSettingChangeListener implements CompoundButton.OnCheckedChangeListener {
	final NoticeSettingActivity activity;

	NoticeSettingChangeListener(NoticeSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// This runs on every change of state, including a setChecked call from code that changes
		// the state.
		PreferenceUtils.put(activity, "com.key.noticeSwitch",
				isChecked ? NoticeSettingActivity.STATE_ON : NoticeSettingActivity.STATE_OFF);
	}
}
