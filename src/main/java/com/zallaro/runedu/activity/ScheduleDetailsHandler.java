/*
 * Fills the schedule detail screen from scheduleDetails when message 1 arrives, which
 * ScheduleReloadRunnable sends. It sets the name, title, status, teaching mode and place, price,
 * package grid, style and plan. It then calls confirmAction, shows the action view and moves focus
 * to the course name.
 */
package com.zallaro.runedu.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.zallaro.runedu.adapter.SchedulePackageAdapter;

class ScheduleDetailsHandler extends Handler {
	final ScheduleDetailsActivity activity;

	ScheduleDetailsHandler(ScheduleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// Other messages, or a message 1 that arrives before details are parsed, change nothing.
		if (message.what == 1 && activity.scheduleDetails != null) {
			activity.courseNameView.setText(activity.scheduleDetails.name);
			activity.courseTitleView.setText(activity.scheduleDetails.title);

			// Only status 1 shows the cause in causeView, and statuses 2 to 4 hide it. A status
			// outside 1 to 4 keeps the previous text and visibility.
			if (activity.scheduleDetails.status == 1) {
				activity.causeView.setVisibility(View.VISIBLE);
				activity.statusView.setText("审核不通过");
				activity.causeView.setText(activity.scheduleDetails.cause);
			} else if (activity.scheduleDetails.status == 2) {
				activity.causeView.setVisibility(View.GONE);
				activity.statusView.setText("审核中");
			} else if (activity.scheduleDetails.status == 3) {
				activity.causeView.setVisibility(View.GONE);
				activity.statusView.setText("已暂停");
			} else if (activity.scheduleDetails.status == 4) {
				activity.causeView.setVisibility(View.GONE);
				activity.statusView.setText("已发布");
			}

			// Modes 1 and 2 show teachPlace, and mode 3 shows the area name. Any other mode keeps
			// the previous mode and place text.
			if (activity.scheduleDetails.teachMode == 1) {
				activity.teachModeView.setText("大课");
				activity.placeView.setText(activity.scheduleDetails.teachPlace);
			} else if (activity.scheduleDetails.teachMode == 2) {
				activity.teachModeView.setText("一对一");
				activity.placeView.setText(activity.scheduleDetails.teachPlace);
			} else if (activity.scheduleDetails.teachMode == 3) {
				activity.teachModeView.setText("老师上门");
				// The area value 全部 is shown as 深圳市. teachAreaName must not be null in mode 3,
				// because equals is called on it.
				if (activity.scheduleDetails.teachAreaName.equals("全部")) {
					activity.placeView.setText("深圳市");
				} else {
					activity.placeView.setText(activity.scheduleDetails.teachAreaName);
				}
			}

			// The price is wrapped in an orange font tag and rendered by Html.fromHtml, so a price
			// of 80 shows as a coloured 80 followed by 元/节.
			String priceHtml = "<font color='#E57F11'>" + activity.scheduleDetails.classPrice + "</font>元/节";
			activity.priceView.setText(Html.fromHtml(priceHtml));

			// The package adapter is rebuilt from classPacks on each message, so the grid matches
			// the latest parsed details.
			activity.packages = activity.scheduleDetails.classPacks;
			activity.packageAdapter = new SchedulePackageAdapter(activity, activity.packages);
			activity.packageGrid.setAdapter(activity.packageAdapter);
			activity.confirmAction();
			activity.actionView.setVisibility(View.VISIBLE);
			activity.teachStyleView.setText(activity.scheduleDetails.teachStyle);
			activity.teachPlanView.setText(activity.scheduleDetails.teachPlan);
			activity.courseNameView.setFocusable(true);
			activity.courseNameView.setFocusableInTouchMode(true);
			activity.courseNameView.requestFocus();
		}
		super.handleMessage(message);
	}
}
