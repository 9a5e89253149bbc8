package com.zallaro.runedu.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AlbumSelectDismissListener implements OnClickListener {
	
	final AlbumSelectActivity activity;
	
	AlbumSelectDismissListener(AlbumSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clears the chosen pictures and hides the cancel text together.
		activity.albumGrid.clearSelection();
		activity.cancelText.setVisibility(View.GONE);
	}
	
}
