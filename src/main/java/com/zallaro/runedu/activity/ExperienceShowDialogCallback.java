/*
 * Acts on the option picked in ExperienceShowActivity's dialog by matching the text against the
 * options array given at construction. The first option opens ExperienceEditActivity with the
 * current entry and closes this screen, the second asks the activity to delete it, and any other
 * text is ignored. The array needs at least two elements.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;

import com.zallaro.runedu.view.OnStringSelectListener;

class ExperienceShowDialogCallback implements OnStringSelectListener {
	final ExperienceShowActivity activity;
	private final String[] options;

	/**
	 * 构造方法
	 * @param activity
	 * @param items
	 */
	ExperienceShowDialogCallback(final ExperienceShowActivity activity, final String[] items){
		this.activity = activity;
		this.options = items;
	}
	/**
	 * 选中某一项后的处理：编辑或删除
	 * @param option 
	 * @return void
	 */
	@Override
	public void onSelect(String option) {
		if (options[0].compareTo(option) == 0){
			Intent intent = new Intent(activity, ExperienceEditActivity.class);
			intent.putExtra("content", activity.item);
			activity.startActivity(intent);
			activity.finish();
		} else if (options[1].compareTo(option) == 0){
			activity.deleteExperience(true);
		}
	}

}
