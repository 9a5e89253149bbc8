/*
 * Builds a dialog around a single text field, shows it at once and returns it already showing.
 */
package com.zallaro.runedu.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

/**
 * 支付密码输入框：确定后把密码交给回调
 */
public class PasswordDialog {

	public static AlertDialog show(final Activity activity, String title, final OnStringResultListener callback) {
		final EditText input = new EditText(activity);
		// Accepts digits only, and the text is masked as it is typed.
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(input)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The callback receives the text exactly as typed, which may be empty. The
						// cancel button calls nothing.
						callback.onResult(input.getText().toString());
					}
				}).setNegativeButton("取消", null).create();
		dialog.show();
		return dialog;
	}
}
