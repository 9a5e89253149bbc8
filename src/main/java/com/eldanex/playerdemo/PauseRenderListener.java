package com.eldanex.playerdemo;

import android.view.View;

class PauseRenderListener implements View.OnClickListener{

	final StreamVideoActivity2 activity;

	PauseRenderListener(StreamVideoActivity2 paramStreamVideoActivity) {
		this.activity = paramStreamVideoActivity;
	}

	/**
	 * Pauses the local player. Does nothing if it is null.
	 */
	public void onClick(View paramView) {
		if (activity.localPlayer != null) {
			activity.localPlayer.pause2();
		}
	}
}
