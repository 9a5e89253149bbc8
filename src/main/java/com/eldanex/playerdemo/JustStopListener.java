package com.eldanex.playerdemo;

import android.view.View;

/**
 * Stops the streaming player without releasing it. The player must already exist.
 */
class JustStopListener implements View.OnClickListener {

	final StreamVideoActivity2 activity;

	JustStopListener(StreamVideoActivity2 paramStreamVideoActivity) {
		this.activity = paramStreamVideoActivity;
	}

	public void onClick(View paramView) {
		this.activity.player.stop();
	}
}
