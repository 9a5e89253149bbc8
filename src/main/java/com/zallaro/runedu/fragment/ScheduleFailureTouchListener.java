/*
 * A touch on the failure view sets the schedule's pull-to-refresh list to refreshing, reaching it
 * through the owning callback's fragment. Every touch event, including moves, triggers it.
 */
package com.zallaro.runedu.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class ScheduleFailureTouchListener implements View.OnTouchListener
{
	final ScheduleListCallback owner;

	ScheduleFailureTouchListener(ScheduleListCallback owner)
	{
		this.owner = owner;
	}

	/**
	 * Silences the lint warning for handling touches without calling performClick.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		this.owner.scheduleFragment.pullListView.setRefreshing();
		// Returning false leaves the event unconsumed, so the touched view still runs its own
		// touch and click handling.
		return false;
	}
}
