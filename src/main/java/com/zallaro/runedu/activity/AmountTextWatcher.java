/*
 * Limits money input in GetMoneyActivity by deleting any digits typed past the second decimal
 * place.
 */
package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额最多保留两位小数
 */
class AmountTextWatcher implements TextWatcher {
	final GetMoneyActivity activity;

	AmountTextWatcher(GetMoneyActivity activity) {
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
		int dot = s.toString().indexOf('.');
		// Example: in "12.345" the dot is at index 2 and the length is 6. Since 6-2=4 > 3,
		// everything from index 5 is deleted, leaving "12.34". The delete fires this watcher
		// again, which then finds nothing to trim.
		if (dot >= 0 && s.length() - dot > 3) {
			s.delete(dot + 3, s.length());
		}
	}
}
