/*
 * Runs when the pause confirmation is accepted and calls pauseService on the schedule detail
 * screen through the menu listener's owner. onEnd does nothing.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.view.LifecycleCallback;

class PauseConfirmListener implements LifecycleCallback {
	final ScheduleMenuListener owner;

	PauseConfirmListener(ScheduleMenuListener owner) {
		this.owner = owner;
	}

	@Override
	public void onBegin() {
		owner.owner.activity.pauseService();
	}

	@Override
	public void onEnd() {

	}
}
