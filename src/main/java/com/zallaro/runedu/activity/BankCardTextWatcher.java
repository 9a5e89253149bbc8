/*
 * Reformats the card number field into groups of four characters separated by spaces.
 */
package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 卡号每四位空一格
 */
class BankCardTextWatcher implements TextWatcher {
	final AddBankCardActivity activity;

	BankCardTextWatcher(AddBankCardActivity activity) {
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
		// Existing spaces are stripped first, so regrouping after an insert or a delete always
		// starts from the bare characters.
		String digits = s.toString().replace(" ", "");
		StringBuilder grouped = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			// Example: "123456789" becomes "1234 5678 9".
			if (i > 0 && i % 4 == 0) {
				grouped.append(' ');
			}
			grouped.append(digits.charAt(i));
		}
		// Text is written back only when it differs. setText fires this watcher again, and this
		// equality check ends that second pass.
		if (!grouped.toString().equals(s.toString())) {
			activity.cardNumberEdit.setText(grouped);
			activity.cardNumberEdit.setSelection(grouped.length());
		}
	}
}
