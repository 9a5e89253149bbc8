/*
 * Holds the AlbumListActivity and passes every click to its confirmExit, without checking which
 * view was clicked.
 */
package com.zallaro.runedu.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click handler that asks the activity to confirm exit.
 */
class AlbumBackClickListener implements OnClickListener {
	final AlbumListActivity activity;
	
	AlbumBackClickListener(AlbumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmExit();
	}
}
