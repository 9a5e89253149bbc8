/*
 * Gson type token for ScheduleDetailsTemplate, holding a reference to its AddCourseDetailCallback
 * owner.
 */
package com.zallaro.runedu.activity;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.ScheduleDetailsTemplate;

class ScheduleTemplateTypeToken extends TypeToken<ScheduleDetailsTemplate> {
	final AddCourseDetailCallback owner;

	ScheduleTemplateTypeToken(AddCourseDetailCallback owner) {
		this.owner = owner;
	}
}
