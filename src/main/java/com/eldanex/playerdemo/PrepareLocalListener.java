package com.eldanex.playerdemo;

import android.view.View;

import com.letv.player.BaseSurfaceView;

class PrepareLocalListener implements View.OnClickListener {

	final StreamVideoActivity2 activity;

	PrepareLocalListener(StreamVideoActivity2 paramStreamVideoActivity) {
		this.activity = paramStreamVideoActivity;
	}

	public void onClick(View paramView) {
		if (activity.localPlayer != null) {
			this.activity.localPlayer.attachSurfaceView((BaseSurfaceView) this.activity.findViewById(R.id.surfaceview));
		}
	}
}
