/*
 * Acts on the button pressed in the incomplete-profile dialog, reaching the schedule fragment
 * through the check callback and its click listener. The positive button carries on to
 * AddCourseActivity, while the negative one opens PersonalProfileEditActivity.
 */
package com.zallaro.runedu.fragment;

import android.content.Intent;
import android.view.View;

import com.zallaro.runedu.R;
import com.zallaro.runedu.activity.AddCourseActivity;
import com.zallaro.runedu.activity.PersonalProfileEditActivity;
import com.zallaro.runedu.view.OnViewSelectListener;

class ScheduleCompleteDialogListener implements OnViewSelectListener {
	final ScheduleCheckCallback checkCallback;

	ScheduleCompleteDialogListener(ScheduleCheckCallback checkCallback) {
		this.checkCallback = checkCallback;
	}

	@Override
	public void onViewSelected(View v) {
		switch (v.getId()) {
		case R.id.dialog_message_button_positive:
			checkCallback.clickListener.scheduleFragment.startActivity(new Intent(checkCallback.clickListener.scheduleFragment.getActivity(), AddCourseActivity.class));
			break;
		case R.id.dialog_message_button_negative:
			// 去完善资料
			checkCallback.clickListener.scheduleFragment.startActivity(new Intent(checkCallback.clickListener.scheduleFragment.getActivity(), PersonalProfileEditActivity.class));
			break;
		default:
			break;
		}
	}
}
