package com.zallaro.runedu.view.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom popup picking a year and a month; the confirm button reports the first day of that month.
 */
public class DatePickerPopup extends PopupWindow implements View.OnClickListener {

	private final NumberPicker yearPicker;
	private final NumberPicker monthPicker;
	private DateSelectListener listener;

	public DatePickerPopup(Context context, PickerMode mode) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		LinearLayout wheels = new LinearLayout(context);
		yearPicker = new NumberPicker(context);
		monthPicker = new NumberPicker(context);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		wheels.addView(yearPicker, half);
		wheels.addView(monthPicker, new LinearLayout.LayoutParams(half));
		Button confirm = new Button(context);
		confirm.setText("确定");
		confirm.setOnClickListener(this);
		root.addView(confirm);
		root.addView(wheels);
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setFocusable(true);
		setOutsideTouchable(true);
	}

	public void setYearRange(int startYear, int endYear) {
		yearPicker.setMinValue(startYear);
		yearPicker.setMaxValue(endYear);
	}

	public void setDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		yearPicker.setValue(calendar.get(Calendar.YEAR));
		monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
	}

	public void setOnDateSelectListener(DateSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
		dismiss();
		if (listener != null) {
			listener.onDatePicked(calendar.getTime());
		}
	}
}
