/*
 * Forwards surface lifecycle events to the streaming player. Size changes go to setSurfaceSize,
 * creation restores video resources, and destruction stops the player with a logged cause.
 */
package com.eldanex.player;

import android.view.SurfaceHolder;

class SurfaceCallback2 implements SurfaceHolder.Callback {
	final StreamingPlayer2 player;

	SurfaceCallback2(StreamingPlayer2 player) {
		this.player = player;
	}

	public void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
		// The format argument is ignored.
		this.player.logDebug("surfaceChanged w = " + width + ", h = "
				+ height);
		this.player.setSurfaceSize(width, height);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		this.player.logDebug("surfaceCreated ");
		this.player.restoreVideoResource();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		this.player.logDebug("surface destory");
		this.player.stopWithCause("cause by ssurface Destroyed");
	}
}
