/*
 * A read-only text field that holds a year and month: tapping it opens a date picker popup at the
 * bottom of the root view. The popup starts at the stored date, or at the current time when there
 * is none, and reports a choice through DatePickCallback. setDateValue stores the empty text, date
 * and format and redraws through updateText, which shows the empty text in the hint colour or the
 * formatted date in the value colour.
 */
package com.zallaro.runedu.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.DateUtils;
import com.zallaro.runedu.view.pickerview.DatePickerPopup;
import com.zallaro.runedu.view.pickerview.PickerMode;

/**
 * 年月选择控件
 */
public class ViewDateEdit extends TextView 
	implements View.OnClickListener  {

	
	/**
	 * Shown in the hint colour while no date is set.
	 */
	String emptyText = new String();
	String selectedDate;
	String dateFormat = new String("yyyy年MM月");
	
	Context context;
	
	public ViewDateEdit(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public ViewDateEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public ViewDateEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	
	public void init() {
		setOnClickListener(this);
		// Not focusable by keys, but focusable in touch mode, with DateEditFocusListener handling
		// focus changes.
		setFocusable(false);
		setFocusableInTouchMode(true);
		setOnFocusChangeListener(new DateEditFocusListener(this));
	}

	@Override
	public void onClick(View view) {
		showPicker();
	}
	
	
	private void showPicker() {
		DatePickerPopup calendarPicker = new DatePickerPopup(context, PickerMode.YEAR_MONTH);
		calendarPicker.setYearRange(1980, 2015);
		// An empty stored date opens the picker at the current time; otherwise the stored string
		// is parsed.
		calendarPicker.setDate((TextUtils.isEmpty(selectedDate)) ? DateUtils.now() : DateUtils.parse(selectedDate));
		calendarPicker.setOnDateSelectListener(new DatePickCallback(this));
		calendarPicker.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
	}
	
	public String getDate() {
		return selectedDate;
	}
	
	public ViewDateEdit setDateValue(String emptyText, String date, String format) {
		// A null empty text becomes "", an empty format falls back to the year-month pattern, and
		// the view is returned for chaining.
		this.emptyText = (emptyText == null) ? "" : emptyText;
		this.selectedDate = date;
		this.dateFormat = TextUtils.isEmpty(format) ? "yyyy年MM月" : format;
		return updateText();
	}
	
	/* package */ final ViewDateEdit updateText() {
		setTextColor(getResources().getColor(TextUtils.isEmpty(selectedDate) ? R.color.personal_edit_hint_color
				: R.color.personal_edit_value_color));
		
		setText(TextUtils.isEmpty(selectedDate) ? this.emptyText : DateUtils.format(DateUtils.parse(selectedDate), "yyyy年MM月"));
		return this;
	}
	
	/**
	 * Posts a SoftInputRunnable for the given view after a 200 ms delay.
	 */
	public static void requestFocusDelayed(View focusView, String text) {
		// The Handler binds to the calling thread's looper, so this must be called on a thread
		// that has one, such as the main thread.
		new Handler().postDelayed(new SoftInputRunnable(focusView, text), 200);
	}
}
