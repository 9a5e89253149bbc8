/*
 * Gives Gson the full generic type ArrayList<Course> at runtime, so a JSON array parses into that
 * list.
 */
package com.zallaro.runedu.fragment;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.Course;

import java.util.ArrayList;

class CourseListType extends TypeToken<ArrayList<Course>> {
	final BacklogFragment fragment;

	CourseListType(BacklogFragment fragment) {
		this.fragment = fragment;
	}
}
