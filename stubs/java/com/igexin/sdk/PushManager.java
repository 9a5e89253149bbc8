// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager: keeps the client id and alias locally; no push service is reached.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class PushManager {

	private static final String TAG = "PushManager";
	private static final PushManager INSTANCE = new PushManager();

	private String clientId;
	private String alias;

	private PushManager() {
	}

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public synchronized void initialize(Context context) {
		if (clientId == null) {
			// Made locally at random; Getui's SDK gets the client id from its push service.
			clientId = UUID.randomUUID().toString().replace("-", "");
		}
	}

	/** null until initialize. */
	public synchronized String getClientid(Context context) {
		return clientId;
	}

	public synchronized boolean bindAlias(Context context, String alias) {
		if (clientId == null || alias == null || alias.isEmpty()) {
			return false;
		}
		this.alias = alias;
		return true;
	}

	public synchronized boolean unBindAlias(Context context, String alias) {
		if (clientId == null || alias == null || !alias.equals(this.alias)) {
			return false;
		}
		this.alias = null;
		return true;
	}

	public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		if (clientId == null || taskId == null || messageId == null) {
			return false;
		}
		// Only logged here; Getui's SDK reports the feedback to its service.
		Log.i(TAG, "feedback " + actionId + " task " + taskId + " message " + messageId + " from " + clientId);
		return true;
	}
}
