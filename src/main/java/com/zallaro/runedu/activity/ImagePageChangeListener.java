/*
 * Keeps the viewer's currentIndex in step with the swiped page and refreshes the title. The delete
 * button reads currentIndex to choose which image to remove.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.view.PageSelectListener;

class ImagePageChangeListener implements PageSelectListener {
	final ShowImgActivity activity;

	ImagePageChangeListener(ShowImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int pos) {
		activity.currentIndex = pos;
		activity.updateTitle();
	}
}
