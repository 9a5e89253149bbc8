package com.eldanex.playerdemo;

import android.view.View;

class CreatePlayerListener implements View.OnClickListener {

	final StreamVideoActivity2 activity;

	CreatePlayerListener(StreamVideoActivity2 paramStreamVideoActivity) {
		this.activity = paramStreamVideoActivity;
	}

	public void onClick(View paramView) {
		this.activity.startStreamingPlayer();
	}
}
