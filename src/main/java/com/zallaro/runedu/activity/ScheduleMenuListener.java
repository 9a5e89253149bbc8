/*
 * Acts on the course operation dialog's buttons. Delete and pause ask for confirmation first, edit
 * opens ModifCourseActivity with the details, and a paused course is recovered at once. Every
 * button cancels the dialog.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zallaro.runedu.R;
import com.zallaro.runedu.view.CourseOperateListener;
import com.zallaro.runedu.view.DialogHelper;

class ScheduleMenuListener implements CourseOperateListener {
	final ScheduleMoreClickListener owner;

	ScheduleMenuListener(ScheduleMoreClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDialogClick(View v) {
		Intent it;
		Bundle b;
		switch (v.getId()) {
			case R.id.dialog_course_operate_delete:
				// The delete confirmation is shown before the menu closes. Its onBegin callback is
				// what calls deleteService.
				DialogHelper.showSingleButtonDialog(owner.activity, "确定删除课程吗?", new DeleteConfirmListener(this));
				owner.activity.confirmDialog.cancel();
				break;
			case R.id.dialog_course_operate_edit:
				it = new Intent(owner.activity, ModifCourseActivity.class);
				// Without loaded details the edit screen is not opened, but the menu still closes.
				if (owner.activity.scheduleDetails != null) {
					b = new Bundle();
					b.putSerializable("schedule", owner.activity.scheduleDetails);
					it.putExtras(b);
					owner.activity.startActivity(it);
				}
				owner.activity.confirmDialog.cancel();
				break;
			case R.id.dialog_course_operate_action:
				// Status 4 (shown as published) asks before pausing, and status 3 (paused)
				// recovers directly. Other statuses only close the menu. scheduleDetails must be
				// non-null here.
				if (owner.activity.scheduleDetails.status == 4) {
					DialogHelper.showSingleButtonDialog(owner.activity, "确定暂停课程吗?", new PauseConfirmListener(this));
				} else if (owner.activity.scheduleDetails.status == 3) {
					owner.activity.recoverService();
				}
				owner.activity.confirmDialog.cancel();
				break;
			case R.id.dialog_course_operate_cancel:
				owner.activity.confirmDialog.cancel();
				break;
		}
	}

}
