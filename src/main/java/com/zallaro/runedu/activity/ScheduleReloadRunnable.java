/*
 * Sends empty message 1 to the detail screen's handler, which makes ScheduleDetailsHandler fill
 * the views.
 */
package com.zallaro.runedu.activity;

class ScheduleReloadRunnable implements Runnable {
	final ScheduleDetailsCallback owner;

	ScheduleReloadRunnable(ScheduleDetailsCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.handler.sendEmptyMessage(1);
	}
}
