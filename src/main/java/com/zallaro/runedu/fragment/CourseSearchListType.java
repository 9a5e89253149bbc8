/*
 * Gson type token that captures ArrayList<CourseForOrderSearchModel>, so the course list JSON is
 * deserialized with its generic element type intact despite erasure.
 */
package com.zallaro.runedu.fragment;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.order.CourseForOrderSearchModel;

import java.util.ArrayList;

class CourseSearchListType extends TypeToken<ArrayList<CourseForOrderSearchModel>> {
	final OrderCourseCallback outerCallback;

	CourseSearchListType(OrderCourseCallback outerCallback) {
		this.outerCallback = outerCallback;
	}
}
