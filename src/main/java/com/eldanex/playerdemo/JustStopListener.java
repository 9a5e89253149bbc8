package com.eldanex.playerdemo;

import android.view.View;

/**
 * Stops the streaming player without releasing it. Does nothing until the streaming player exists.
 */
class JustStopListener implements View.OnClickListener {

	final StreamVideoActivity2 activity;

	JustStopListener(StreamVideoActivity2 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (this.activity.player != null) {
			this.activity.player.stop();
		}
	}
}
