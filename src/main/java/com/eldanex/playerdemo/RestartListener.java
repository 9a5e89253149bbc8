package com.eldanex.playerdemo;

import android.os.Handler;
import android.view.View;

class RestartListener implements View.OnClickListener {

	final StreamVideoActivity2 activity;

	RestartListener(StreamVideoActivity2 activity) {
		this.activity = activity;
	}

	/**
	 * Force-stops the streaming player if it exists, then runs RestartTask 800 ms later on this thread's looper.
	 */
	public void onClick(View v) {
		if (this.activity.player != null) {
			this.activity.player.forceStop();
		}
		new Handler().postDelayed(new RestartTask(this), 800);
	}
}
