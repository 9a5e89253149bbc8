package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The submit button is enabled once the trimmed reason has at least two characters.
 */
class ReasonTextWatcher implements TextWatcher {
	final ObjectionActivity activity;

	ReasonTextWatcher(ObjectionActivity activity) {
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
		activity.submitButton.setEnabled(s.toString().trim().length() >= 2);
	}
}
