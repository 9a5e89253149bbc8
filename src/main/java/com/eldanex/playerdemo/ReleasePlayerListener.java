package com.eldanex.playerdemo;

import android.view.View;

/**
 * Releases the streaming player. Does nothing until the streaming player exists.
 */
class ReleasePlayerListener implements View.OnClickListener{

	final StreamVideoActivity2 activity;

	ReleasePlayerListener(StreamVideoActivity2 paramStreamVideoActivity) {
		this.activity = paramStreamVideoActivity;
	}

	public void onClick(View paramView) {
		if (this.activity.player != null) {
			this.activity.player.release();
		}
	}
}
