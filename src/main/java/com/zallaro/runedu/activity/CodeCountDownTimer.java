/*
 * Counts down the wait before a verification code can be requested again. It writes the remaining
 * seconds into the get-code view through timeFormat and restores the button at the end.
 */
package com.zallaro.runedu.activity;

import android.os.CountDownTimer;

import com.zallaro.runedu.R;

class CodeCountDownTimer extends CountDownTimer {
	final RegistActivity activity;
	private final String timeFormat;

	CodeCountDownTimer(RegistActivity activity, long millisInFuture, long countDownInterval, String timeFormat) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		this.timeFormat = timeFormat;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (!activity.paused) {
			// Integer division truncates, so 59999 ms left shows 59. Ticks that arrive while the
			// screen is paused skip the text update.
			activity.getCodeView.setText(String.format(timeFormat, millisUntilFinished / 1000));
		}
	}

	@Override
	public void onFinish() {
		// countDownTimer is cleared before the button becomes clickable again.
		activity.countDownTimer = null;
		activity.getCodeView.setClickable(true);
		activity.getCodeView.setText(R.string.get_code);
	}
}
