/*
 * Removes one package row from the modify-course screen. The row view (itemView's grandparent)
 * leaves packagesLayout and its SchedulePackage leaves the activity's packages list, so the rows
 * shown and the list stay in step. No price notice is shown.
 */
package com.zallaro.runedu.activity;

import android.view.View;
import android.widget.TextView;

import com.zallaro.runedu.vo.SchedulePackage;

class ModifCourseRemoveListener implements View.OnClickListener {

	final ModifCourseActivity activity;

	private final TextView itemView;

	private final SchedulePackage schedulePackage;

	ModifCourseRemoveListener(ModifCourseActivity activity,
							  TextView itemView,
							  SchedulePackage schedulePackage) {
		this.activity = activity;
		this.itemView = itemView;
		this.schedulePackage = schedulePackage;
	}

	@Override
	public void onClick(View v) {
		this.activity.packagesLayout.removeView((View) itemView.getParent().getParent());
		this.activity.packages.remove(this.schedulePackage);
	}

}
