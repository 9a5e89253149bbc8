/*
 * Closes the image viewer when any image is selected, whatever its position.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.view.ImageIndexListener;

class ImageCloseListener implements ImageIndexListener {
	final ShowImgActivity activity;

	ImageCloseListener(ShowImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageSelected(int position) {
		activity.finish();
	}
}
