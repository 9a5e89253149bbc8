/*
 * Builds a vertical list of centred text rows, one per option, inside a popup that spans the full
 * width. Tapping a row closes the popup and passes that row's text to the listener, which must not
 * be null.
 */
package com.zallaro.runedu.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallaro.runedu.R;

/**
 * A list of options at the bottom of the screen; a tap reports the option and closes it.
 */
public class OptionPopup extends PopupWindow {

	public OptionPopup(Context context, String[] options, final OnStringSelectListener listener) {
		super(context);
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(context.getResources().getColor(R.color.white));
		// Sets 14dp of padding on every side of each row.
		int padding = DialogHelper.dpToPx(context, 14);
		// options must not be null; an empty array gives an empty popup.
		for (final String option : options) {
			TextView item = new TextView(context);
			item.setText(option);
			item.setGravity(Gravity.CENTER);
			item.setPadding(padding, padding, padding, padding);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The popup is already dismissed by the time the listener runs.
					dismiss();
					listener.onSelect(option);
				}
			});
			list.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		setContentView(list);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable together with outside-touchable lets a touch outside the popup or the back key
		// close it without a selection.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0x80000000));
	}
}
