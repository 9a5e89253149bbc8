package com.zallaro.runedu.activity;

import android.view.View;

/**
 * Any click runs bindViews on the retire class screen again.
 */
class RetireClassClickListener implements View.OnClickListener {
	final RetireClassActivity activity;

	RetireClassClickListener(RetireClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bindViews();
	}
}
