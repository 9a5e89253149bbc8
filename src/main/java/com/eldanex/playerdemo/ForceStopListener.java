package com.eldanex.playerdemo;

import android.view.View;

class ForceStopListener implements View.OnClickListener {

	final StreamVideoActivity2 activity;

	ForceStopListener(StreamVideoActivity2 activity) {
		this.activity = activity;
	}

	/**
	 * Releases the GL thread before force-stopping. Does nothing until the streaming player exists.
	 */
	public void onClick(View v) {
		if (this.activity.player != null) {
			this.activity.player.releaseGLThread("cause by forceStop");
			this.activity.player.forceStop();
		}
	}
}
