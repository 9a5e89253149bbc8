/*
 * Receives the course list for the order screen's course filter. It rebuilds courseNames with an
 * "all courses" entry first and restores the selected course from csId. It then shows the current
 * course and status labels and loads the first page of orders.
 */
package com.zallaro.runedu.fragment;

import android.util.Log;

import com.zallaro.runedu.upload.TypedApiCallback;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.order.CourseForOrderSearchModel;
import com.android.volley.VolleyError;

class OrderCourseCallback implements TypedApiCallback<String> {
	final OrderFragment orderFragment;

	OrderCourseCallback(OrderFragment orderFragment) {
		this.orderFragment = orderFragment;
	}

	@Override
	public void onSuccess(int requestCode, String data, Msg msg) {
		// A non-200 code or a missing body shows the error view and skips the order load entirely.
		if (msg.getCode() != 200|| data == null) {
			orderFragment.showErrorView();
			return;
		}
		orderFragment.courseList = JsonUtils.fromJsonType(data, new CourseSearchListType(this));

		if (orderFragment.courseList == null || orderFragment.courseList.size() <= 0) {
			orderFragment.showEmptyView();
			return;
		}
		orderFragment.courseNames.clear();
		// Index 0 is the "all courses" entry, so course i sits at index i + 1; a csId matching the
		// third course (i = 2) gives courseIndex 3.
		orderFragment.courseNames.add("全部课程");
		for (int i = 0; i < orderFragment.courseList.size(); i++) {
			CourseForOrderSearchModel m = orderFragment.courseList.get(i);
			Log.e("mCourseId", m.getId() + "s");
			if (orderFragment.csId.equals(m.getId() + "")) {
				orderFragment.courseIndex = i + 1;
			}
			orderFragment.courseNames.add(m.getName());
		}

		orderFragment.courseLabel.setText(orderFragment.courseNames.get(orderFragment.courseIndex));
		orderFragment.statusLabel.setText(orderFragment.statusNames.get(orderFragment.statusIndex));
		orderFragment.loadOrders(true, false);
	}

	@Override
	public void onError(int requestCode, VolleyError error) {
		orderFragment.showErrorView();
	}
}
