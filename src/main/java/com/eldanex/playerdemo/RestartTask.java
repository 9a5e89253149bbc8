package com.eldanex.playerdemo;

class RestartTask implements Runnable {

	final RestartListener listener;

	RestartTask(RestartListener paramRestartListener) {
		this.listener = paramRestartListener;
	}

	public void run() {
		this.listener.activity.startStreamingPlayer();
	}
}
