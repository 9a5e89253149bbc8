/*
 * Button handler that turns off both the video and audio channels of the activity's streaming
 * player. It does nothing while that player is null.
 */
package com.eldanex.playerdemo;

import android.view.View;

class EnableFalseListener implements View.OnClickListener {

	final StreamVideoActivity2 activity;

	EnableFalseListener(StreamVideoActivity2 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (this.activity.player != null) {
			this.activity.player._enableVideoChannel(false);
			this.activity.player._enableAudioChannel(false);
		}
	}
}
