package com.eldanex.playerdemo;

import android.view.View;

/**
 * Asks the streaming player to release its GL thread. The player must already exist.
 */
class StopRenderListener implements View.OnClickListener{

	final StreamVideoActivity2 activity;

	StopRenderListener(StreamVideoActivity2 paramStreamVideoActivity) {
		this.activity = paramStreamVideoActivity;
	}

	public void onClick(View paramView) {
		this.activity.player.releaseGLThread("cause by user click");
	}
}
