package com.eldanex.playerdemo;

import android.view.View;

/**
 * Releases the streaming player. player is not null-checked, so it must already exist.
 */
class ReleasePlayerListener implements View.OnClickListener{

	final StreamVideoActivity2 activity;

	ReleasePlayerListener(StreamVideoActivity2 paramStreamVideoActivity) {
		this.activity = paramStreamVideoActivity;
	}

	public void onClick(View paramView) {
		this.activity.player.release();
	}
}
