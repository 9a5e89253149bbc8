/*
 * Button handler that calls resume2 on the activity's local player. It does nothing while that
 * player is null.
 */
package com.eldanex.playerdemo;

import android.view.View;

class StartLocalListener implements View.OnClickListener{

	final StreamVideoActivity2 activity;

	StartLocalListener(StreamVideoActivity2 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.localPlayer != null) {
			this.activity.localPlayer.resume2();
		}
	}
}
