/*
 * Text watcher for ObjectionActivity's reason input. All its callbacks are empty, so typed text
 * passes through unchanged.
 */
package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the reason field; the length check is made on submit, so an edit changes nothing else.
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
	}
}
