/*
 * Handles messages on this Handler's looper: for `what` 1 it hands `message.obj` to
 * `PlayController`, and it ignores all other codes.
 */
package com.braroto.sdk.play.control;

import android.os.Handler;
import android.os.Message;

class PlayHandler extends Handler {
	final PlayController controller;

	PlayHandler(PlayController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			PlayController.access$3100(controller, message.obj);
			break;
		}
	}
}
