/*
 * Ends image viewing on a click and reports the deletions made so far. ImageDeleteClickListener
 * sends the same result, but only after the last image is removed.
 */
package com.zallaro.runedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns every deleted path under "DEL" with RESULT_OK.
 */
class ShowImgDoneListener implements View.OnClickListener {
	final ShowImgActivity activity;

	ShowImgDoneListener(ShowImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putCharSequenceArrayListExtra("DEL", activity.deletedPaths);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
