/*
 * Watches the intro pager's index and leaves the intro for the login screen once the user scrolls
 * past the last page.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;

import com.zallaro.runedu.utils.Logger;
import com.zallaro.runedu.view.OnIndexChangedListener;

class IntroScrollListener implements OnIndexChangedListener {

	final IntroActivity activity;

	IntroScrollListener(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexChanged(int curIndex) {
		// Negative indexes and repeats of currentIndex are ignored. This listener never updates
		// currentIndex itself.
		if (curIndex < 0 || this.activity.currentIndex == curIndex) {
			return;
		}

		// scroll view boundary check
		if (curIndex > this.activity.childCount - 1) {
			Logger.logVerbose("finish activity");
			this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
			this.activity.finish();
		}
	}

}
