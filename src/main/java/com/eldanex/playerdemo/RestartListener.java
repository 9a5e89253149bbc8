package com.eldanex.playerdemo;

import android.os.Handler;
import android.view.View;

class RestartListener implements View.OnClickListener {

	final StreamVideoActivity2 activity;

	RestartListener(StreamVideoActivity2 paramStreamVideoActivity) {
		this.activity = paramStreamVideoActivity;
	}

	/**
	 * Force-stops the streaming player if it exists, then runs RestartTask 800 ms later on this thread's looper.
	 */
	public void onClick(View paramView) {
		if (this.activity.player != null) {
			this.activity.player.forceStop();
		}
		Handler localHandler = new Handler();
		RestartTask localRestartTask = new RestartTask(this);
		localHandler.postDelayed(localRestartTask, 800);
	}
}
