/*
 * Gson TypeToken that captures ArrayList<ScheduleDetails>, so ScheduleListCallback can parse the
 * schedule list into typed objects.
 */
package com.zallaro.runedu.activity;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.ScheduleDetails;

import java.util.ArrayList;

class ScheduleListTypeToken extends TypeToken<ArrayList<ScheduleDetails>> {
    final ScheduleListCallback callback;

    ScheduleListTypeToken(ScheduleListCallback scheduleListCallback) {
        this.callback = scheduleListCallback;
    }
}
