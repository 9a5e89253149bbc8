/*
 * Fixes the watched field to the activity's prepayEdit, read at construction, so prepayEdit must
 * be set before this constructor runs.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.vo.SchedulePackage;

/**
 * PrepayAmountWatcher for the first package, whose total is the fixed prepayEdit field.
 */
class PrepayWatcher extends PrepayAmountWatcher {

    PrepayWatcher(AddCourseInfoActivity activity, SchedulePackage schedulePackage) {
        super(activity, activity.prepayEdit, schedulePackage);
    }
}
