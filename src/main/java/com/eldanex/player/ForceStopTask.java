/*
 * Polls every 10 ms until the player is enabled and has a surface view, logging on each pass, and
 * then stops and releases it. There is no limit on how long it waits.
 */
package com.eldanex.player;

class ForceStopTask implements Runnable {
	final StreamingPlayer player;

	ForceStopTask(StreamingPlayer player) {
		this.player = player;
	}

	public void run() {
		int time = 0;
		while (!this.player.enabled || this.player.surfaceView == null) {
			time += 10;
			try {
				Thread.sleep(10L);
				this.player.logMessage("[player] waiting to stop!");
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		this.player.logMessage("forceStop [threadName]:"
				+ Thread.currentThread().getName());
		this.player.stop();
		this.player.release();
	}
}
