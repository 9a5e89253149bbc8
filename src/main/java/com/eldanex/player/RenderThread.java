/*
 * Runs the GL render loop for a StreamingPlayer2 on its own thread. It polls until the player's
 * surface view is created, sets up EGL on this thread with ES 2 or falls back to ES 1.x, then
 * keeps asking mediaPlayer to render frames. The loop ends when requestExit has been called or the
 * surface is no longer created. It then disables the video channel and releases EGL on the same
 * thread that made the context current.
 */
package com.eldanex.player;

import android.util.Log;
import android.view.SurfaceHolder;

class RenderThread implements Runnable {
	final StreamingPlayer2 player;
	private EglHelper eglHelper;
	/**
	 * Volatile because requestExit sets it from another thread while run polls it.
	 */
	private volatile boolean exitRequested;
	private StreamingPlayer2 mediaPlayer;

	public RenderThread(StreamingPlayer2 player,
			StreamingPlayer2 mediaPlayer) {
		this.player = player;
		this.exitRequested = false;
		this.mediaPlayer = mediaPlayer;
	}

	public void run() {
		this.eglHelper = new EglHelper();
		this.player.logDebug("run start, wait creating surface");

		while (!this.player.surfaceView.isCreated()) {
			if (this.exitRequested == true) {
				this.player.logDebug("exit for surfaceunavailable");
				return;
			}

			try {
				Thread.sleep(30L, 10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

		this.player.logDebug("init gl surface");
		if (this.player.surfaceView.isCreated()) {
			SurfaceHolder holder = this.player.surfaceView.getSurfaceView()
					.getHolder();
			// A failed initialize leaves the helper cleared, so it can be retried at once with
			// version 1.
			if (!this.eglHelper.initialize(holder, 2)) {
				if (!this.eglHelper.initialize(holder, 1)) {
					Log.e("StreamingPlayer",
							"Error initializing EGL. GL thread terminating...");
					this.eglHelper = null;
					return;
				}
				Log.e("StreamingPlayer",
						"EGL initialized for GL ES version 1.x");
			} else {
				this.player.logDebug("EGL initialized for GL ES version 2");
			}
		} else {
			Log.e("StreamingPlayer",
					"EGL initialized for GL ES : surfaceHolder error !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		}

		Log.i("StreamingPlayer", "start rendering");
		do {
			if ((this.exitRequested != false)
					|| (!this.player.surfaceView.isCreated())) {

				this.mediaPlayer.glThreadStopped = true;
				Log.w("StreamingPlayer", "GL thread begin exiting...");
				if (this.mediaPlayer != null)
					this.mediaPlayer._enableVideoChannel(false);
				if (this.eglHelper != null) {
					this.player.logDebug("GL thread begin destroy EGL...");
					this.eglHelper.release();
					this.eglHelper = null;
					this.player.logDebug("GL thread EGL destroyed.");
				}
				this.player.logDebug("GL thread finsih exit.");
				return;
			}
			
			if (this.mediaPlayer == null || this.mediaPlayer.isStopped()) {
				Log.e("StreamingPlayer", "[render thread] cause by player is null");
				this.player.releaseGLThread("cause by player is null");
				continue;
			}
			
			// A result of -1 makes the loop wait 25 ms instead of spinning. Any other result goes
			// straight to the next frame.
			if (this.mediaPlayer.renderFrame() == -1) {
				try {
					Thread.sleep(25L);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} while (true);
	}

	public boolean requestExit() {
		this.exitRequested = true;
		return true;
	}
}
