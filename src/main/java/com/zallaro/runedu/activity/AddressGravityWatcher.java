/*
 * Text watcher for AddCourseActivity's address field. Only afterTextChanged acts; the other two
 * callbacks are empty.
 */
package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the address field and realigns it once the new text is laid out.
 */
class AddressGravityWatcher implements TextWatcher {
	final AddCourseActivity activity;

	AddressGravityWatcher(AddCourseActivity activity) {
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
		// post queues the task to run later on the UI thread after this callback returns, rather
		// than running it inside the watcher.
		activity.addressEdit.post(new AddCourseGravityTask(this));
	}
}
