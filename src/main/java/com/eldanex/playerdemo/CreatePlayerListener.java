/*
 * Click handler that asks its StreamVideoActivity2 to start the streaming player on every tap.
 */
package com.eldanex.playerdemo;

import android.view.View;

class CreatePlayerListener implements View.OnClickListener {

	final StreamVideoActivity2 activity;

	CreatePlayerListener(StreamVideoActivity2 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.startStreamingPlayer();
	}
}
