/*
 * Button handler that turns on both the video and audio channels of the activity's streaming
 * player. It does nothing while that player is null.
 */
package com.eldanex.playerdemo;

import android.view.View;

class EnableTrueListener implements View.OnClickListener {

	final StreamVideoActivity2 activity;

	EnableTrueListener(StreamVideoActivity2 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (this.activity.player != null) {
			this.activity.player._enableVideoChannel(true);
			this.activity.player._enableAudioChannel(true);
		}
	}
}
