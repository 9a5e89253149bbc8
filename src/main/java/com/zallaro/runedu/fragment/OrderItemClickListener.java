/*
 * Applies a choice from the order screen's dropdown to either the course filter or the status
 * filter, depending on courseMode, then closes the dropdown if open and reloads orders.
 */
package com.zallaro.runedu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zallaro.runedu.vo.order.CourseForOrderSearchModel;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final OrderFragment orderFragment;

	OrderItemClickListener(OrderFragment orderFragment) {
		this.orderFragment = orderFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		orderFragment.courseId = "";
		if (orderFragment.courseMode) {
			orderFragment.courseLabel.setText(orderFragment.courseNames.get(position));
			// Picking a different course resets the status filter to index 0; picking the same
			// course again keeps it.
			if (orderFragment.courseIndex != position) {
				orderFragment.statusIndex = 0;
				orderFragment.statusLabel.setText(orderFragment.statusNames.get(orderFragment.statusIndex));
			}

			orderFragment.courseIndex = position;
			// Position 0 is the "all courses" entry and clears csId; other positions map to
			// courseList[position - 1], so position 2 gives the second course's id.
			if (orderFragment.courseList == null || position == 0) {
				orderFragment.csId = "";
			} else {
				CourseForOrderSearchModel course = orderFragment.courseList.get(position - 1);
				orderFragment.csId = course.getId() + "";
			}
		} else {
			orderFragment.statusLabel.setText(orderFragment.statusNames.get(position));
			orderFragment.statusIndex = position;
		}

		if (orderFragment.dropdownContainer.getVisibility() == View.VISIBLE) {
			orderFragment.hideDropdown();
		}

		orderFragment.loadOrders(true, false);
	}
}
