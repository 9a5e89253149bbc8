package com.zallaro.runedu.activity;

import android.view.View;

/**
 * Any click closes the retire class screen without a reason.
 */
class RetireClassClickListener implements View.OnClickListener {
	final RetireClassActivity activity;

	RetireClassClickListener(RetireClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithoutReason();
	}
}
