/*
 * Gson type token for ScheduleDetails, used by ScheduleDetailsCallback when it parses the course
 * detail response.
 */
package com.zallaro.runedu.activity;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.ScheduleDetails;

class ScheduleDetailsTypeToken extends TypeToken<ScheduleDetails> {
	final ScheduleDetailsCallback owner;

	ScheduleDetailsTypeToken(ScheduleDetailsCallback owner) {
		this.owner = owner;
	}
}
