/*
 * Drives the resend button's countdown text on the forgot-password screen and restores the button
 * when time runs out.
 */
package com.zallaro.runedu.activity;

import android.os.CountDownTimer;

import com.zallaro.runedu.R;

class ForgetPassCountDownTimer extends CountDownTimer {
	/**
	 * Format string that receives one long argument, the whole seconds left.
	 */
	private final String format;

	final ForgetPassActivity activity;

	ForgetPassCountDownTimer(ForgetPassActivity activity,
			long millisInFuture, long countDownInterval, String format) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		this.format = format;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (!this.activity.paused) {
			// Seconds are truncated, so 59,400 ms shows 59. Ticks that arrive while the activity
			// is paused skip the update.
			this.activity.sendCodeView.setText(String.format(format,
					millisUntilFinished / 1000));
		}
	}

	@Override
	public void onFinish() {
		// Clearing the activity's timer reference marks that no countdown is running, and the
		// button becomes clickable again.
		this.activity.countDownTimer = null;
		this.activity.sendCodeView.setClickable(true);
		this.activity.sendCodeView.setText(R.string.rebtain_code);
	}

}
