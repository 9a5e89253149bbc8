/*
 * Click listener that finishes the activity it was built with; the title bar's back button uses
 * it.
 */
package com.zallaro.runedu.base;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final TopBaseActivity activity;

	FinishClickListener(TopBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
