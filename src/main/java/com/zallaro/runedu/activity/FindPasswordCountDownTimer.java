/*
 * Counts down the wait before a verification code can be resent, ticking once per second. It shows
 * the remaining seconds on sendCodeButton through the given format and enables the button again
 * when time runs out.
 */
package com.zallaro.runedu.activity;

import android.os.CountDownTimer;

import com.zallaro.runedu.R;

class FindPasswordCountDownTimer extends CountDownTimer {
	private final String format;

	final FindPasswordActivity activity;

	FindPasswordCountDownTimer(FindPasswordActivity activity, long millisInFuture, String format) {
		super(millisInFuture, 1000L);
		this.activity = activity;
		this.format = format;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (!activity.paused) {
			// Example: 59500 ms left gives 59 seconds by integer division.
			activity.sendCodeButton.setText(String.format(format, millisUntilFinished / 1000));
		}
	}

	@Override
	public void onFinish() {
		activity.clearTimer();
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.white));
		activity.sendCodeButton.setText(R.string.rebtain_code);
	}
}
