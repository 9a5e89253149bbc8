package com.zallaro.runedu.fragment;

/**
 * Wraps the pull list's onRefreshComplete() call in a Runnable so it can be run later.
 */
class ScheduleRefreshTask implements Runnable
{
	final ScheduleFragment fragment;
	
	ScheduleRefreshTask(ScheduleFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		this.fragment.pullListView.onRefreshComplete();
	}
}
