package com.eldanex.player;

/**
 * Waits for glThreadStopped, which the render thread sets on exit, and for a surface view, then
 * stops and releases the player.
 */
class StopTimeoutTask implements Runnable {
	final StreamingPlayer2 player;

	StopTimeoutTask(StreamingPlayer2 player) {
		this.player = player;
	}

	public void run() {
		int time = 0;
		while ((!this.player.glThreadStopped)
				|| (this.player.surfaceView == null)) {
			time += 10;
			try {
				Thread.sleep(10L);
				// Logs once a second: 100 sleeps of 10 ms reach 1000, then the count starts over.
				if (time >= 1000) {
					this.player.logDebug("[player] time out:" + time
							+ " to stop! surfaceThreadIsStop:"
							+ this.player.glThreadStopped);
					time = 0;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		this.player.logDebug("forceStop [threadName]:"
				+ Thread.currentThread().getName());
		this.player.stop();
		this.player.release();
	}
}
