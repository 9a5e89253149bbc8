/*
 * Holds the AlbumListActivity and calls its savePictures on each click. The clicked view is
 * ignored, so one instance can serve several buttons.
 */
package com.zallaro.runedu.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click handler that saves the current picture list through the activity.
 */
class AlbumSaveClickListener implements OnClickListener {

	final AlbumListActivity activity;
	
	AlbumSaveClickListener(AlbumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.savePictures();
	}
}
