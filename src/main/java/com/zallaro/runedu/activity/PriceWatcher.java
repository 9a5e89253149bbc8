/*
 * Text watcher for ModifCourseActivity's price field. It shows the price hint on the first edit
 * and hands each non-empty value, with the field, to formatPriceInput.
 */
package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PriceWatcher implements TextWatcher {

	final ModifCourseActivity activity;

	PriceWatcher(ModifCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		// display price notice
		if (activity.priceHint.getVisibility() == View.GONE) {
			activity.priceHint.setVisibility(View.VISIBLE);
		}
		// Empty text is skipped, so clearing the field never reaches formatPriceInput.
		if (s.length() > 0) {
			activity.formatPriceInput(s.toString(), activity.priceEdit);
		}
	}

}
