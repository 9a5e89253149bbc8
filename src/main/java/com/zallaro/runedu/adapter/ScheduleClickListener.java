/*
 * Reacts to a tap on a schedule's order count by switching the Activity's tab host to its first
 * tab and posting a string on the default EventBus. The string has the form courseId:id, so course
 * 12 and schedule 7 give 12:7 for subscribers to read.
 */
package com.zallaro.runedu.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.zallaro.runedu.vo.ScheduleHomeInfo;

import de.greenrobot.event.EventBus;

class ScheduleClickListener implements View.OnClickListener {

    private final ScheduleHomeInfo schedule;
    final ScheduleAdapter adapter;

    ScheduleClickListener(ScheduleAdapter adapter, ScheduleHomeInfo schedule) {
        this.adapter = adapter;
        this.schedule = schedule;
    }

    @Override
    public void onClick(View v) {
        Activity activity = (Activity) adapter.context;
        FragmentTabHost tabHost = (FragmentTabHost) activity
                .findViewById(android.R.id.tabhost);
        tabHost.setCurrentTab(0);
        EventBus.getDefault().post(schedule.courseId + ":" + schedule.id);
    }
}
