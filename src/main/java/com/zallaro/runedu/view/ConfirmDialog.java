/*
 * Static helpers that hand the message to DialogHelper. Without a callback it is shown as an
 * alert; with one, it is shown under the app's alert title string.
 */
package com.zallaro.runedu.view;

import android.app.Dialog;
import android.content.Context;

import com.zallaro.runedu.R;

/**
 * A message for the user to confirm, optionally reporting the answer to a callback.
 */
public class ConfirmDialog {

	public static Dialog show(Context context, String message) {
		// No callback is passed, so the user's answer is not reported.
		return DialogHelper.showAlertDialog(context, message, null);
	}

	public static Dialog show(Context context, String message, LifecycleCallback callback) {
		return DialogHelper.showDialog(context, context.getString(R.string.dialog_alert_title), message, callback);
	}
}
