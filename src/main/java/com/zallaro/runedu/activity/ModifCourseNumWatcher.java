package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zallaro.runedu.vo.SchedulePackage;

class ModifCourseNumWatcher implements TextWatcher {

	final ModifCourseActivity activity;

	private final SchedulePackage schedulePackage;

	private final EditText totalField;

	ModifCourseNumWatcher(ModifCourseActivity activity,
						  SchedulePackage schedulePackage,
						  EditText totalField) {
		this.activity = activity;
		this.schedulePackage = schedulePackage;
		this.totalField = totalField;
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
		if (this.activity.priceHint.getVisibility() == View.GONE) {
			this.activity.priceHint.setVisibility(View.VISIBLE);
		}
		// An empty field leaves classNum and the total unchanged. Non-empty text has to parse as
		// an int.
		if (s.length() > 0) {
			this.schedulePackage.setClassNum(Integer.parseInt(s.toString()));
			if (!TextUtils.isEmpty(this.activity.priceEdit.getText().toString())
					&& !".".equals(this.activity.priceEdit.getText().toString())) {
				double price = Double.parseDouble(
						this.activity.priceEdit.getText().toString());
				int count = Integer.parseInt(s.toString());
				// The total is the double product as text: price "8" and count 5 give "40.0";
				// price "12.5" and count 3 give "37.5". With no price (or a lone ".") entered the total is left as
				// is.
				this.totalField.setText(price * count + "");
			}
		}
	}

}
