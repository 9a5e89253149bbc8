/*
 * Handles the choice made in the album's add menu. The first option starts the camera, which
 * writes a timestamped JPEG into the app cache folder. The second option opens the in-app picker,
 * limited to the free slots left. Both results come back to AlbumListActivity through
 * startActivityForResult, and the camera file path is left in the activity's pendingUrl.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.zallaro.runedu.utils.StorageUtils;
import com.zallaro.runedu.view.OnStringSelectListener;

import java.io.File;

class AlbumAddOptionListener implements OnStringSelectListener {
	
	final AlbumListActivity activity;

	private final String[] options;

	AlbumAddOptionListener(AlbumListActivity activity, String[] options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onSelect(String text) {
		if (options[0].compareTo(text) == 0) {
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			// The cache folder is created first so the camera app has a place to write its file.
			String dirPath = StorageUtils.getExternalOrCacheDir(activity,
					"/Runedu/cache/").getAbsolutePath();
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}

			// The bare file name is used first to build the output Uri. After launching, it is
			// replaced with the full path, dirPath + "/" + name.
			activity.pendingUrl = System.currentTimeMillis() + ".jpg";
			Uri uri = Uri.fromFile(new File(dir, activity.pendingUrl));
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

			activity.startActivityForResult(cameraIntent,
					1001);
			// The full path is stored right after launching, so pendingUrl already holds it when
			// the result arrives.
			activity.pendingUrl = dirPath + "/" + activity.pendingUrl;
		} else if (options[1].compareTo(text) == 0) {
			Intent intent = new Intent(activity, AlbumSelectActivity.class);
			// Free slots under the cap of ten: with 7 pictures the picker allows 3.
			int max = (10 - activity.pictures.size());
			intent.putExtra("MAX", max);
			intent.putExtra("MODEL", 1);
			activity.startActivityForResult(intent, 1002);

		}
	}
}
