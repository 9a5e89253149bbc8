/*
 * Text watcher for EditJiaoAnActivity's lesson plan fields. All three callbacks are empty, so one
 * instance can be attached to several fields with no side effects.
 */
package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the lesson plan fields; the draft is kept when the screen closes, so an edit changes
 * nothing else.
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
	}
}
