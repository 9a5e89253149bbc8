/*
 * Gson type token whose subclass captures ArrayList<ScheduleHomeInfo>, so JSON lists decode with
 * that element type; it also keeps its owner callback.
 */
package com.zallaro.runedu.fragment;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.ScheduleHomeInfo;

import java.util.ArrayList;

class ScheduleHomeListType extends TypeToken<ArrayList<ScheduleHomeInfo>>
{
	final ScheduleListCallback owner;
	
	ScheduleHomeListType(ScheduleListCallback owner)
	{
		this.owner = owner;
	}
}
