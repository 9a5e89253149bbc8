package com.zallaro.runedu.activity;

import com.zallaro.runedu.view.LifecycleCallback;

/**
 * Confirming calls deleteService on the detail screen. onEnd does nothing.
 */
class DeleteConfirmListener implements LifecycleCallback {
	final ScheduleMenuListener owner;

	DeleteConfirmListener(ScheduleMenuListener owner) {
		this.owner = owner;
	}

	@Override
	public void onBegin() {
		owner.owner.activity.deleteService();
	}

	@Override
	public void onEnd() {

	}
}
