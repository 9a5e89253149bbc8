package com.zallaro.runedu.fragment;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.Course;

import java.util.ArrayList;

class CourseCallback extends TypeToken<ArrayList<Course>> {
	final BacklogFragment fragment;

	CourseCallback(BacklogFragment fragment) {
		this.fragment = fragment;
	}
}
