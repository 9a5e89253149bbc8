package com.eldanex.playerdemo;

import android.view.View;

/**
 * Releases the streaming player. Does nothing until the streaming player exists.
 */
class ReleasePlayerListener implements View.OnClickListener{

	final StreamVideoActivity2 activity;

	ReleasePlayerListener(StreamVideoActivity2 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (this.activity.player != null) {
			this.activity.player.release();
		}
	}
}
