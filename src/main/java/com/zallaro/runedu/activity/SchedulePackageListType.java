/*
 * Gson type token that captures ArrayList<SchedulePackage>, so a JSON array can be read back as a
 * typed list; the activity is only stored.
 */
package com.zallaro.runedu.activity;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.SchedulePackage;

import java.util.ArrayList;

class SchedulePackageListType extends TypeToken<ArrayList<SchedulePackage>> {
    final AddCourseInfoActivity activity;

    SchedulePackageListType(AddCourseInfoActivity activity) {
        this.activity = activity;
    }
}
