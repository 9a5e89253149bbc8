/*
 * Opens ScheduleDetailsActivity for the tapped course, passing the schedule's id as an int under
 * the "scheduleid" extra.
 */
package com.zallaro.runedu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zallaro.runedu.activity.ScheduleDetailsActivity;
import com.zallaro.runedu.vo.ScheduleHomeInfo;

class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
	final ScheduleFragment scheduleFragment;

	ScheduleItemClickListener(ScheduleFragment scheduleFragment) {
		this.scheduleFragment = scheduleFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(scheduleFragment.getActivity(), ScheduleDetailsActivity.class);
		Bundle bundle = new Bundle();
		// With an empty adapter there is nothing to open, so the tap is ignored; otherwise
		// position 2 opens the third schedule of the adapter's list.
		if (scheduleFragment.scheduleAdapter.getCount() > 0) {
			// The pull list adds no header row, so list position 0 maps to schedule 0.
			ScheduleHomeInfo scheduleHomeInfo = scheduleFragment.scheduleAdapter.getSchedules().get(position);
			bundle.putInt("scheduleid", scheduleHomeInfo.id);
			intent.putExtras(bundle);
			scheduleFragment.startActivity(intent);
		}
	}
}
