/*
 * Two number wheels, year and month, are placed side by side under PickerPopup's confirm button.
 * setYearRange and setDate prepare the wheels, and onClick builds a date from their values and
 * passes it to the listener.
 */
package com.zallaro.runedu.view.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom popup picking a year and a month; the confirm button reports the first day of that month.
 */
public class DatePickerPopup extends PickerPopup {

	private final NumberPicker yearPicker;
	private final NumberPicker monthPicker;
	private DateSelectListener listener;

	public DatePickerPopup(Context context, PickerMode mode) {
		super(context);
		yearPicker = new NumberPicker(context);
		monthPicker = new NumberPicker(context);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		setWheels(pair(yearPicker, monthPicker));
	}

	/**
	 * The year passed to setDate must lie within this range for the wheel to show it.
	 */
	public void setYearRange(int startYear, int endYear) {
		yearPicker.setMinValue(startYear);
		yearPicker.setMaxValue(endYear);
	}

	public void setDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		yearPicker.setValue(calendar.get(Calendar.YEAR));
		// Calendar months count from 0, so the wheel adds 1 and January shows as 1.
		monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
	}

	public void setOnDateSelectListener(DateSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time of day, so year y with month 3 gives the 1st of March of
		// y at 00:00.
		calendar.clear();
		calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
		// The popup is closed before the listener is told.
		dismiss();
		if (listener != null) {
			listener.onDatePicked(calendar.getTime());
		}
	}
}
