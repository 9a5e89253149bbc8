/*
 * Tapping publish first asks "/info/check/complete" whether the profile is complete, with request
 * code 1 and no parameters, and leaves the outcome to ScheduleCheckCallback.
 */
package com.zallaro.runedu.fragment;

import android.view.View;

import com.zallaro.runedu.upload.ApiRequester;

class ScheduleCreateClickListener implements View.OnClickListener {
	final ScheduleFragment scheduleFragment;

	ScheduleCreateClickListener(ScheduleFragment scheduleFragment) {
		this.scheduleFragment = scheduleFragment;
	}

	@Override
	public void onClick(View v) {
		ApiRequester apiRequester = new ApiRequester();
		apiRequester.setCallback(new ScheduleCheckCallback(this));

		apiRequester.requestHttp(scheduleFragment.getActivity(), 1, 0, "/info/check/complete", null, "/info/check/complete", true);
	}
}
