/*
 * Two wheels show AreaInfo names. options2 holds, for each index in the first column, the list for
 * the second column. With linkage on, every change of the first wheel refills the second from
 * options2 and resets it to 0. setPicker must run before the wheels change, because options2 is
 * null until then.
 */
package com.zallaro.runedu.view.pickerview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.zallaro.runedu.vo.AreaInfo;

import java.util.ArrayList;

/**
 * Bottom popup with two columns of areas: the second lists the children of the area chosen in the
 * first. The confirm button reports both indexes.
 */
public class LinkedPickerPopup extends PickerPopup implements NumberPicker.OnValueChangeListener {

	private final NumberPicker picker1;
	private final NumberPicker picker2;
	private ArrayList<ArrayList<AreaInfo>> options2;
	private boolean linkage;
	private LinkedOptionsSelectListener listener;

	public LinkedPickerPopup(Activity activity, Context context) {
		super(context);
		picker1 = new NumberPicker(context);
		picker2 = new NumberPicker(context);
		// Blocking descendant focus stops the wheels' text from being edited with the keyboard.
		picker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		picker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		picker1.setOnValueChangedListener(this);
		setWheels(pair(picker1, picker2));
	}

	public void setPicker(ArrayList<AreaInfo> options1, ArrayList<ArrayList<AreaInfo>> options2, boolean linkage) {
		this.options2 = options2;
		this.linkage = linkage;
		fill(picker1, options1);
		// The second wheel starts out with the children of the first area.
		fill(picker2, options2.isEmpty() ? new ArrayList<AreaInfo>() : options2.get(0));
	}

	public void setSelectOptions(int option1, int option2) {
		picker1.setValue(option1);
		// NumberPicker.setValue does not fire the change listener, so it is called by hand. This
		// refills the second wheel before option2 is applied.
		onValueChange(picker1, 0, picker1.getValue());
		picker2.setValue(option2);
	}

	public void setOnOptionsSelectListener(LinkedOptionsSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// An index past the end of options2 leaves the second wheel unchanged.
		if (linkage && newVal < options2.size()) {
			fill(picker2, options2.get(newVal));
		}
	}

	private static void fill(NumberPicker picker, ArrayList<AreaInfo> areas) {
		String[] names = new String[areas.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = areas.get(i).name;
		}
		// The old names are cleared before the range changes. An empty list leaves a range of 0 to
		// 0 with no names.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(Math.max(names.length - 1, 0));
		if (names.length > 0) {
			picker.setDisplayedValues(names);
		}
		// Every refill resets the selection to the first entry.
		picker.setValue(0);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (listener != null) {
			listener.onOptionsSelected(picker1.getValue(), picker2.getValue(), 0);
		}
	}
}
