/*
 * Removes one package row from the modify-course screen. The row view leaves packagesLayout, its
 * SchedulePackage leaves the list passed in, and the price notice is shown.
 */
package com.zallaro.runedu.activity;

import android.view.View;
import android.widget.TextView;

import com.zallaro.runedu.vo.SchedulePackage;

import java.util.List;

class ModifCourseListRemoveListener implements View.OnClickListener {

	final ModifCourseActivity activity;

	private final SchedulePackage schedulePackage;

	private final List packageList;

	private final TextView itemView;

	ModifCourseListRemoveListener(ModifCourseActivity activity,
								  TextView itemView,
								  List packageList,
								  SchedulePackage schedulePackage) {
		this.activity = activity;
		this.itemView = itemView;
		this.packageList = packageList;
		this.schedulePackage = schedulePackage;
	}

	@Override
	public void onClick(View v) {
		// The row is the grandparent of itemView; removing only the parent would leave the row on
		// screen.
		this.activity.packagesLayout.removeView((View) itemView.getParent().getParent());
		// List.remove(Object) drops the first element equal to the package and does nothing if it
		// is absent.
		this.packageList.remove(this.schedulePackage);
		// display price notice
		if (this.activity.priceHint.getVisibility() == View.GONE) {
			this.activity.priceHint.setVisibility(View.VISIBLE);
		}
	}

}
