/*
 * One wheel shows a list of strings under PickerPopup's confirm button. The reported index is the
 * position in the list given to setItems.
 */
package com.zallaro.runedu.view.pickerview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Bottom popup with one column of texts; the confirm button reports the chosen index.
 */
public class SinglePickerPopup extends PickerPopup {

	private final NumberPicker picker;
	private OptionsSelectListener listener;

	public SinglePickerPopup(Activity activity, Context context) {
		super(context);
		picker = new NumberPicker(context);
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		setWheels(picker);
	}

	public void setItems(ArrayList<String> items) {
		// The old names are cleared before the range changes. An empty list leaves a range of 0 to
		// 0 with no names, so confirming then reports 0.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(Math.max(items.size() - 1, 0));
		if (items.size() > 0) {
			picker.setDisplayedValues(items.toArray(new String[items.size()]));
		}
	}

	public void setSelection(int index) {
		// index is a position in the items list; call this after setItems.
		picker.setValue(index);
	}

	public void setOnOptionsSelectListener(OptionsSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (listener != null) {
			listener.onOptionsSelected(picker.getValue(), 0, 0);
		}
	}
}
