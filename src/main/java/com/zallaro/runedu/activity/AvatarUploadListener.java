/*
 * Reacts to the avatar upload's outcome. On success it passes the returned key to the profile
 * screen's uploadIcon, and on failure it shows the error in a toast. In both cases it then
 * dismisses the progress dialog, and progress updates are ignored.
 */
package com.zallaro.runedu.activity;

import android.app.Dialog;

import com.zallaro.runedu.upload.UploadListener;
import com.zallaro.runedu.view.ToastUtils;

class AvatarUploadListener implements UploadListener {
	final PersonalProfileEditActivity activity;
	private final Dialog dialog;

	AvatarUploadListener(PersonalProfileEditActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onProgress(double p) {
	}

	@Override
	public void onSuccess(String key) {
		activity.uploadIcon(key);
		dialog.dismiss();
	}

	@Override
	public void onFailure(String error) {
		ToastUtils.showToast(activity, "头像上传失败，请重传, 原因:" + error);
		dialog.dismiss();
	}
}
