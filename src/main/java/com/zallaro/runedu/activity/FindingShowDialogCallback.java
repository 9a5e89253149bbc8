/*
 * Acts on the option picked in FindingShowActivity's dialog by matching the text against the
 * options array given at construction. The first option opens FindingEditActivity with the current
 * item and closes this screen, the second asks the activity to delete it, and any other text is
 * ignored. The array needs at least two elements.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;

import com.zallaro.runedu.view.OnStringSelectListener;

class FindingShowDialogCallback implements OnStringSelectListener {
	final FindingShowActivity activity;
	private final String[] options;

	/**
	 * 构造方法
	 * @param activity
	 * @param items
	 */
	FindingShowDialogCallback(final FindingShowActivity activity, final String[] items) {
		this.activity = activity;
		this.options = items;
	}
	/**
	 * 重写OnStringSelectListener方法
	 * @param  option string option
	 * @return void
	 */
	@Override
	public void onSelect(String option) {
		if (options[0].compareTo(option) == 0) {
			Intent intent = new Intent(activity, FindingEditActivity.class);
			intent.putExtra("content", activity.item);
			activity.startActivity(intent);
			activity.finish();
		} else if (options[1].compareTo(option) == 0) {
			activity.deleteItem(true);
		}
	}

}
