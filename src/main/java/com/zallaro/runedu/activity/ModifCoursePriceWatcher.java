/*
 * Keeps a package's prepay price in step with its price field on the modify-course screen.
 */
package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zallaro.runedu.vo.SchedulePackage;

class ModifCoursePriceWatcher implements TextWatcher {

	final ModifCourseActivity activity;

	private final EditText amountInput;

	private final SchedulePackage schedulePackage;

	ModifCoursePriceWatcher(ModifCourseActivity activity,
							EditText amountInput, SchedulePackage schedulePackage) {
		this.activity = activity;
		this.amountInput = amountInput;
		this.schedulePackage = schedulePackage;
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
		// Empty text leaves the package's stored price unchanged.
		if (s.length() > 0) {
			// The raw text and the field go to formatPriceInput, and the string it returns becomes
			// the package's prepay price.
			String price = activity.formatPriceInput(s.toString(), this.amountInput);
			schedulePackage.setPrepayAmountPrice(price);
		}
	}

}
