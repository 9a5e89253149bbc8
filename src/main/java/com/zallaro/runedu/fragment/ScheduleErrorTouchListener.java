/*
 * Any touch on the error view sets the schedule's pull-to-refresh list to refreshing, reaching it
 * through the owning callback's fragment.
 */
package com.zallaro.runedu.fragment;

import android.view.MotionEvent;
import android.view.View;

class ScheduleErrorTouchListener implements View.OnTouchListener
{
	final ScheduleListCallback owner;

	ScheduleErrorTouchListener(ScheduleListCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		this.owner.scheduleFragment.pullListView.setRefreshing();
		// False leaves the event unconsumed, so the touched view still processes it normally.
		return false;
	}
}
