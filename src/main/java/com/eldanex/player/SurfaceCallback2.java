package com.eldanex.player;

import android.view.SurfaceHolder;

/**
 * Forwards surface lifecycle events to the streaming player.
 */
class SurfaceCallback2 implements SurfaceHolder.Callback {
	final StreamingPlayer2 player;

	SurfaceCallback2(StreamingPlayer2 paramStreamingPlayer) {
		this.player = paramStreamingPlayer;
	}

	public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1,
			int paramInt2, int paramInt3) {
		// Width and height are the second and third ints. The format argument is ignored.
		this.player.logDebug("surfaceChanged w = " + paramInt2 + ", h = "
				+ paramInt3);
		if (this != null)
			this.player.setSurfaceSize(paramInt2, paramInt3);
	}

	public void surfaceCreated(SurfaceHolder paramSurfaceHolder) {
		this.player.logDebug("surfaceCreated ");
		this.player.restoreVideoResource();
	}

	public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder) {
		this.player.logDebug("surface destory");
		// Losing the surface stops playback.
		this.player.stopWithCause("cause by ssurface Destroyed");
	}
}
