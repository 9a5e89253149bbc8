/*
 * Updates one album picture when its upload ends. On success its URL becomes the uploaded one, so
 * the grid shows it as remote. On failure its id becomes -1 and a toast is shown before the grid
 * redraws. Progress reports are ignored.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.UploadListener;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.PictruesModel;

class PictureUploadCallback implements UploadListener{

	final AlbumListActivity activity;
	
	private final PictruesModel picture;

	
	
	PictureUploadCallback(AlbumListActivity activity,
			PictruesModel picture) {
		this.activity=activity;
		this.picture = picture;
	}

	@Override
	public void onProgress(double total) {
	}

	@Override
	public void onSuccess(String url) {
		picture.setUrl(url);
		activity.refreshView();
	}

	@Override
	public void onFailure(String msg) {
		picture.setId(-1);
		ToastUtils.showToast(activity, msg);
		activity.refreshView();
	}
}
