/*
 * Deletes the image currently on screen from the viewer's list and records its path in
 * deletedPaths.
 */
package com.zallaro.runedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

class ImageDeleteClickListener implements View.OnClickListener {
	final ShowImgActivity activity;

	ImageDeleteClickListener(ShowImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deletedPaths.add(activity.imagePaths.get(activity.currentIndex));
		// Removal shifts later images down, so currentIndex now points at the image that followed
		// the deleted one.
		activity.imagePaths.remove(activity.currentIndex);

		// Once every image is gone, all deleted paths are returned under "DEL" with RESULT_OK.
		if (activity.imagePaths.isEmpty()) {
			//pop
			Intent intent = new Intent();
			intent.putCharSequenceArrayListExtra("DEL", activity.deletedPaths);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			activity.pager.setImages(activity.imagePaths, true, ImageView.ScaleType.FIT_CENTER);
			// After the last image is deleted, the index steps back. For example, with 3 images at
			// index 2, removal leaves 2 images and the index moves to 1.
			if (activity.currentIndex == activity.imagePaths.size()) {
				activity.currentIndex--;
			}
			activity.pager.setCurrentItem(activity.currentIndex);
			activity.updateTitle();
		}
	}
}
