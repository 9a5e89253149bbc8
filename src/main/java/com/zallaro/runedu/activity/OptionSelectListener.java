/*
 * Handles a choice from the reason picker in ObjectionActivity.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.view.OnStringSelectListener;

/**
 * A picked reason fills the input; the last choice, "其它", empties it for the user's own words.
 */
class OptionSelectListener implements OnStringSelectListener {
	final ObjectionActivity activity;

	OptionSelectListener(ObjectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String selected) {
		activity.reasonInput.setText("其它".equals(selected) ? "" : selected);
		// The cursor moves to the end and the field takes focus, so typing continues after the
		// filled text.
		activity.reasonInput.setSelection(activity.reasonInput.length());
		activity.reasonInput.requestFocus();
	}
}
