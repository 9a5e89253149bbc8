/*
 * Click handler that attaches the activity's surfaceview widget to its localPlayer. It skips the
 * call while no local player exists.
 */
package com.eldanex.playerdemo;

import android.view.View;

import com.letv.player.BaseSurfaceView;

class PrepareLocalListener implements View.OnClickListener {

	final StreamVideoActivity2 activity;

	PrepareLocalListener(StreamVideoActivity2 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.localPlayer != null) {
			// The cast requires R.id.surfaceview to be a BaseSurfaceView in the layout.
			this.activity.localPlayer.attachSurfaceView((BaseSurfaceView) this.activity.findViewById(R.id.surfaceview));
		}
	}
}
