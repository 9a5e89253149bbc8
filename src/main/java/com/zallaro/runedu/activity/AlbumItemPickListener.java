package com.zallaro.runedu.activity;

import com.zallaro.runedu.view.OnStringSelectListener;
import com.zallaro.runedu.vo.PictruesModel;

class AlbumItemPickListener implements OnStringSelectListener {
	final AlbumListActivity activity;

	private final String[] options;

	private final int position;

	AlbumItemPickListener(AlbumListActivity activity, String[] options, int position) {
		this.activity = activity;
		this.options = options;
		this.position = position;
	}

	@Override
	public void onSelect(String text) {
		// options[0] takes the picture out and uploads it again; options[1] only drops it from the
		// list. The position must still be valid when the choice arrives.
		if (options[0].compareTo(text) == 0) {
			// Read before removal so the URL is still available for the new upload.
			PictruesModel picture = activity.pictures.get(position);
			activity.pictures.remove(position);
			activity.addPicture(picture.getUrl());
			activity.refreshView();
		} else if (options[1].compareTo(text) == 0) {
			activity.pictures.remove(position);
			activity.refreshView();
		}
	}
}
