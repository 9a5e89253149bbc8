/*
 * Prepares and starts the upload of one album picture. On a background thread it compresses the
 * local file into the cache folder under a timestamped name and points the model at the copy. Back
 * on the main thread it requests an upload token for that path with the callback, marks the
 * picture as uploading with id 0, and refreshes the grid.
 */
package com.zallaro.runedu.activity;

import android.os.AsyncTask;

import com.zallaro.runedu.upload.UploadHelper;
import com.zallaro.runedu.upload.UploadListener;
import com.zallaro.runedu.utils.ImageUtils;
import com.zallaro.runedu.utils.StorageUtils;
import com.zallaro.runedu.vo.PictruesModel;

import java.io.File;

// 先把图片压缩到缓存目录，再上传
class PictureUploadTask extends AsyncTask {

	final AlbumListActivity activity;

	private final PictruesModel picture;

	private final UploadListener callback;

	PictureUploadTask(AlbumListActivity activity, PictruesModel picture,
                      UploadListener callback) {
		this.activity = activity;
		this.picture = picture;
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return compressPicture(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		startUpload(result);
	}

	protected Object compressPicture(Object... params) {
		File extPath = StorageUtils.getExternalOrCacheDir(activity,
				"/Runedu/cache/");
		// The URL must contain a dot, because the extension is kept from the last dot on:
		// /sd/a.png gives a name of the current milliseconds followed by .png.
		String fileName = System.currentTimeMillis()
				+ picture.getUrl().substring(
						picture.getUrl().lastIndexOf("."),
						picture.getUrl().length());
		String path = extPath + "/" + fileName;
		path = ImageUtils.compressImageSafely(activity, picture.getUrl(), path);

		// The model now points at the path returned by compressImageSafely, which startUpload
		// reads on the main thread.
		picture.setUrl(path);
		return null;
	}
	
	protected void startUpload(Object result) {
		UploadHelper.fetchUploadToken(activity, picture.getUrl(),
				callback);
		// Id 0 is set after the token request starts, so the grid shows the upload as in progress.
		picture.setId(0);
		activity.refreshView();
		super.onPostExecute(result);
	}
}
