/*
 * A TextWatcher for ModifCourseActivity whose before, on and after callbacks are all empty, so
 * changes in the watched field trigger no work at all.
 */
package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the title field; this screen keeps no draft, so an edit changes nothing else.
 */
class TitleWatcher implements TextWatcher {

	final ModifCourseActivity activity;

	TitleWatcher(ModifCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {}

}
