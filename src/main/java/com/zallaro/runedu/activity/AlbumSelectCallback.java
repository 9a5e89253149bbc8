/*
 * Returns the picker's outcome to the calling screen. Several chosen items go back as a
 * CharSequence list under "data", and a single item goes back as one extra under the same key;
 * both set RESULT_OK and finish. After removals, the cancel text is shown only while some items
 * are still chosen.
 */
package com.zallaro.runedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zallaro.runedu.view.SelectionListener;

import java.util.ArrayList;
import java.util.List;

class AlbumSelectCallback implements SelectionListener {
	
	final AlbumSelectActivity activity;

	AlbumSelectCallback(AlbumSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemsChosen(List<CharSequence> results) {
		Intent data = new Intent();
		// The cast needs the listener to pass an ArrayList; any other List type throws
		// ClassCastException.
		data.putCharSequenceArrayListExtra("data",
				(ArrayList<CharSequence>) results);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	@Override
	public void onItemChosen(CharSequence result) {
		Intent data = new Intent();
		data.putExtra("data", result);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	@Override
	public void onItemsRemoved(List<CharSequence> results) {
		if (results == null || results.size() == 0) {
			activity.cancelText.setVisibility(View.GONE);
		} else {
			activity.cancelText.setVisibility(View.VISIBLE);
		}
	}
}
