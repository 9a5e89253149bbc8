package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Save is enabled while any of the three fields holds text.
 */
class PlanTextWatcher implements TextWatcher {
	final EditJiaoAnActivity activity;

	PlanTextWatcher(EditJiaoAnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.saveButton.setEnabled(activity.commentInput.getText().toString().trim().length() > 0
				|| activity.taskInput.getText().toString().trim().length() > 0
				|| activity.contentInput.getText().toString().trim().length() > 0);
	}
}
