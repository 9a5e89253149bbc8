/*
 * Gives Gson the full generic type ArrayList<ClassHourChange> at runtime, so a JSON array parses
 * into that list.
 */
package com.zallaro.runedu.fragment;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.ClassHourChange;

import java.util.ArrayList;

class ChangeRecordListType extends TypeToken<ArrayList<ClassHourChange>> {
	final BacklogFragment fragment;

	ChangeRecordListType(BacklogFragment fragment) {
		this.fragment = fragment;
	}
}
