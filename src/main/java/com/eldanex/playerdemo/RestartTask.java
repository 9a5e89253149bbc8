/*
 * Runnable that starts the streaming player again through the activity held by the given
 * RestartListener.
 */
package com.eldanex.playerdemo;

class RestartTask implements Runnable {

	final RestartListener listener;

	RestartTask(RestartListener listener) {
		this.listener = listener;
	}

	public void run() {
		this.listener.activity.startStreamingPlayer();
	}
}
