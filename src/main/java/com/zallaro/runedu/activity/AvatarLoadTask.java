package com.zallaro.runedu.activity;

import android.R;
import android.os.AsyncTask;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.zallaro.runedu.upload.UploadHelper;
import com.zallaro.runedu.upload.UploadListener;
import com.zallaro.runedu.utils.ImageUtils;

/**
 * Compresses the picked image off the main thread, then uploads it and previews it in avatarView.
 */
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
		// processAvatar ignores params. The cast only matches its varargs signature.
		return processAvatar((R.integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onAvatarReady((String) result);
	}

	protected String processAvatar(R.integer... params) {
		return ImageUtils.compressImageSafely(activity, sourcePath, fileName);
	}

	protected void onAvatarReady(String s) {
		// Upload and preview both use the compressed path s, not sourcePath.
		UploadHelper.fetchUploadToken(activity, s, listener);

		d_2 options = new f_2().a(true).b(true).a();

		final String imageUri = "file://" + s;
		g_2.a().a(imageUri, activity.avatarView, options);
		super.onPostExecute(s);
	}
}
