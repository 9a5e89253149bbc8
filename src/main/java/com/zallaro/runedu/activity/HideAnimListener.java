/*
 * Animation listener for NoticeActivity's toolbar. When the hide animation ends, the toolbar is
 * set to GONE, so it no longer takes up space or receives touches.
 */
package com.zallaro.runedu.activity;

import android.view.View;
import android.view.animation.Animation;

class HideAnimListener implements Animation.AnimationListener {
	final NoticeActivity activity;

	HideAnimListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.toolbar.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
