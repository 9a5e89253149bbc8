package com.zallaro.runedu.activity;

import com.zallaro.runedu.view.LifecycleCallback;

/**
 * Confirming calls bindViews on the detail screen. onEnd does nothing.
 */
class DeleteConfirmListener implements LifecycleCallback {
	final ScheduleMenuListener owner;

	DeleteConfirmListener(ScheduleMenuListener owner) {
		this.owner = owner;
	}

	@Override
	public void onBegin() {
		owner.owner.activity.bindViews();
	}

	@Override
	public void onEnd() {

	}
}
