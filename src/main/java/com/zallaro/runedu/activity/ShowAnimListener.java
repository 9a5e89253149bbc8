/*
 * Makes the NoticeActivity toolbar visible as soon as its show animation starts, so the bar is
 * drawn while it animates in; the end and repeat callbacks do nothing.
 */
package com.zallaro.runedu.activity;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimListener implements Animation.AnimationListener {
	final NoticeActivity activity;

	ShowAnimListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.toolbar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
