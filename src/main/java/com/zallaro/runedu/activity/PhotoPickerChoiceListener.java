/*
 * Starts the chosen photo source for the profile editor. The first option launches the camera,
 * writing into a cache folder; the second opens the album picker with MODEL 0. Results come back
 * under request codes 1001 and 1002.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.net.Uri;

import com.zallaro.runedu.utils.StorageUtils;
import com.zallaro.runedu.view.OnStringSelectListener;

import java.io.File;

class PhotoPickerChoiceListener implements OnStringSelectListener {

	final PersonalProfileEditActivity activity;

	private final String[] options;

	PhotoPickerChoiceListener(PersonalProfileEditActivity activity,
							  String[] options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onSelect(String selected) {
		// Matching uses exact string equality with options[0] or options[1]; any other string does
		// nothing.
		if (this.options[0].compareTo(selected) == 0) { // take photo.
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			File dir = StorageUtils.getExternalOrCacheDir(this.activity,
					"/Runedu/cache/");
			String path = dir.getAbsolutePath();
			File file = new File(path);
			if (!file.exists()) {
				// Creates the cache folder, including any missing parents, before the camera is
				// told to write into it.
				file.mkdirs();
			}
			// The file is named by the current time in milliseconds, so a time of 1234567 gives
			// "1234567.jpg".
			this.activity.imagePath = System.currentTimeMillis() + ".jpg";
			intent.putExtra("output",
					Uri.fromFile(new File(file, this.activity.imagePath)));
			this.activity.startActivityForResult(intent,
					1001);

			// imagePath holds only the file name while the intent is built, then becomes the full
			// path, for example path + "/1234567.jpg", naming the file the camera was told to
			// write.
			this.activity.imagePath = path + "/" + this.activity.imagePath;
		} else if (this.options[1].compareTo(selected) == 0) { // take from
															// file
			Intent intent = new Intent(this.activity,
					AlbumSelectActivity.class);
			intent.putExtra("MODEL", 0);
			this.activity.startActivityForResult(intent,
					1002);
		}
	}

}
