package com.zallaro.runedu.view.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * Bottom popup with one column of texts; the confirm button reports the chosen index.
 */
public class SinglePickerPopup extends PopupWindow implements View.OnClickListener {

	private final NumberPicker picker;
	private j listener;

	public SinglePickerPopup(Activity activity, Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		picker = new NumberPicker(context);
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		Button confirm = new Button(context);
		confirm.setText("确定");
		confirm.setOnClickListener(this);
		root.addView(confirm);
		root.addView(picker);
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setFocusable(true);
		setOutsideTouchable(true);
	}

	public void setItems(ArrayList<String> items) {
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(Math.max(items.size() - 1, 0));
		if (items.size() > 0) {
			picker.setDisplayedValues(items.toArray(new String[items.size()]));
		}
	}

	public void setSelection(int index) {
		picker.setValue(index);
	}

	public void setOnOptionsSelectListener(j listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (listener != null) {
			listener.a(picker.getValue(), 0, 0);
		}
	}
}
