/*
 * Whether the dialog fires onBegin or onEnd, the loading indicator is hidden and the reset
 * password screen closes.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.view.LifecycleCallback;

class ResetPasswordDialogListener implements LifecycleCallback {
	final ResetPasswordActivity activity;

	ResetPasswordDialogListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.hideLoading();
		activity.finish();
	}

	@Override
	public void onEnd() {
		activity.hideLoading();
		activity.finish();
	}
}
