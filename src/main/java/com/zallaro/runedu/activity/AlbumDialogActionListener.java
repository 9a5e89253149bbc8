package com.zallaro.runedu.activity;

import com.zallaro.runedu.view.LifecycleCallback;

/**
 * Ties a dialog's lifecycle to the album screen: the pictures are saved when the dialog begins,
 * and the activity closes when it ends.
 */
class AlbumDialogActionListener implements LifecycleCallback {
	
	final AlbumListActivity activity;
	
	AlbumDialogActionListener(AlbumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.savePictures();
	}

	@Override
	public void onEnd() {
		activity.finish();
	}
	
}
