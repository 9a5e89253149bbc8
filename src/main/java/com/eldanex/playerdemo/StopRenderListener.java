package com.eldanex.playerdemo;

import android.view.View;

/**
 * Asks the streaming player to release its GL thread. Does nothing until the streaming player exists.
 */
class StopRenderListener implements View.OnClickListener{

	final StreamVideoActivity2 activity;

	StopRenderListener(StreamVideoActivity2 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (this.activity.player != null) {
			this.activity.player.releaseGLThread("cause by user click");
		}
	}
}
