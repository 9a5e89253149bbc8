/*
 * Compresses a picked avatar image on a background thread, then on the main thread requests an
 * upload token for the compressed file and shows that file in the profile screen's avatar view.
 * doInBackground hands off to processAvatar, and onPostExecute casts its result to String and
 * passes it to onAvatarReady.
 */
package com.zallaro.runedu.activity;

import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zallaro.runedu.upload.UploadHelper;
import com.zallaro.runedu.upload.UploadListener;
import com.zallaro.runedu.utils.ImageUtils;

class AvatarLoadTask extends AsyncTask {
	final PersonalProfileEditActivity activity;
	private final String sourcePath;
	private final String fileName;
	private final UploadListener listener;

	AvatarLoadTask(PersonalProfileEditActivity activity, String sourcePath, String fileName, UploadListener listener) {
		this.activity = activity;
		this.sourcePath = sourcePath;
		this.fileName = fileName;
		this.listener = listener;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return processAvatar();
	}

	@Override
	protected void onPostExecute(Object result) {
		onAvatarReady((String) result);
	}

	protected String processAvatar(Void... params) {
		return ImageUtils.compressImageSafely(activity, sourcePath, fileName);
	}

	protected void onAvatarReady(String s) {
		UploadHelper.fetchUploadToken(activity, s, listener);

		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

		final String imageUri = "file://" + s;
		ImageLoader.getInstance().displayImage(imageUri, activity.avatarView, options);
		super.onPostExecute(s);
	}
}
