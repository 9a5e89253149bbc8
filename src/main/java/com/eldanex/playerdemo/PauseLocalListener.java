/*
 * Click handler tied to one StreamVideoActivity2. It reads the activity's localPlayer field on
 * each click, so a player created after this listener is still found.
 */
package com.eldanex.playerdemo;

import android.view.View;

class PauseLocalListener implements View.OnClickListener{

	final StreamVideoActivity2 activity;

	PauseLocalListener(StreamVideoActivity2 activity) {
		this.activity = activity;
	}

	/**
	 * Pauses the local player. Does nothing if it is null.
	 */
	public void onClick(View v) {
		if (activity.localPlayer != null) {
			activity.localPlayer.pause2();
		}
	}
}
