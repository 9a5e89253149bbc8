/*
 * Subclasses build their wheels and pass them to setWheels, which stacks a confirm button above
 * them as the popup's content. The popup itself is the button's click listener, so each subclass
 * reads its wheels in onClick.
 */
package com.zallaro.runedu.view.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * What the picker popups share: a confirm button above the wheels, the full width, closed by a touch outside.
 */
abstract class PickerPopup extends PopupWindow implements View.OnClickListener {

	PickerPopup(Context context) {
		super(context);
	}

	void setWheels(View wheels) {
		LinearLayout root = new LinearLayout(wheels.getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		Button confirm = new Button(wheels.getContext());
		confirm.setText("确定");
		// Sends the confirm tap to the subclass's onClick.
		confirm.setOnClickListener(this);
		root.addView(confirm);
		root.addView(wheels);
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// Focusable together with outside-touchable lets a touch outside the popup or the back key
		// close it without confirming.
		setFocusable(true);
		setOutsideTouchable(true);
	}

	static LinearLayout pair(View left, View right) {
		LinearLayout wheels = new LinearLayout(left.getContext());
		// Width 0 with weight 1 splits the row equally between the two wheels; the right wheel
		// gets a copy of the params.
		LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		wheels.addView(left, half);
		wheels.addView(right, new LinearLayout.LayoutParams(half));
		return wheels;
	}
}
