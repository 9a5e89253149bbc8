/*
 * Shows one scheduled course service, identified by the "scheduleid" extra, and lets the teacher
 * pause, recover or delete it on the server. loadDetails posts the id as "csid" and hands the
 * reply to a separate callback. The other three requests each post the same id with their own
 * callback and number. The activity listens on EventBus from onCreate to onDestroy and closes
 * itself when an "update_finish" string arrives.
 */
package com.zallaro.runedu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.adapter.SchedulePackageAdapter;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.view.CourseOperateDialog;
import com.zallaro.runedu.view.MyGridView;
import com.zallaro.runedu.view.ScheduleDetailsDialog;
import com.zallaro.runedu.vo.ScheduleDetails;
import com.zallaro.runedu.vo.SchedulePackage;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程详情
 * 
 */
public class ScheduleDetailsActivity extends TopBaseActivity implements OnClickListener {

	TextView actionView;
	TextView causeView;
	TextView courseNameView;
	TextView courseTitleView;
	TextView statusView;
	TextView teachModeView;
	TextView placeView;
	TextView teachPlanView;
	TextView priceView;
	TextView teachStyleView;
	MyGridView packageGrid;
	SchedulePackageAdapter packageAdapter;
	List<SchedulePackage> packages;
	/**
	 * Holds the last loaded details. confirmAction and the action dialog both read it, so each
	 * needs a finished load first.
	 */
	ScheduleDetails scheduleDetails;

	LinearLayout buttonLayout;
	ScrollView scrollView;
	CourseOperateDialog confirmDialog = null;
	ScheduleDetailsDialog actionDialog = null;
	/**
	 * Stays -1 until onCreate reads the extra; every request sends it as "csid".
	 */
	private int scheduleId = -1;

	/**
	 * The annotation only silences the lint warning about a Handler held by an activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ScheduleDetailsHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_schedule_details);
		// Registered here and unregistered in onDestroy, so string events reach onEventMainThread
		// only while the activity exists.
		EventBus.getDefault().register(this);
		// The launching intent must carry extras with this key; a missing key reads as 0.
		scheduleId = getIntent().getExtras().getInt("scheduleid");

		initToolbar();
		initViews();

		loadDetails();
	}

	final void loadDetails() {
		ApiRequester requester = new ApiRequester();
		Map<String, String> params = new HashMap<String, String>();
		params.put("csid", "" + scheduleId);
		requester.setCallback(new ScheduleDetailsCallback(this));
		// The first number is 1 for the detail load, and 2, 3 and 4 for pause, recover and delete
		// below.
		requester.requestHttp(this, 1, 0, "/course/service/detail", params, "", true);
	}

	final void confirmAction() {
		// Any status other than 2 adds the more button to the toolbar.
		if (scheduleDetails.status != 2) {
			showRightButton(R.string.more, new ScheduleMoreClickListener(this));
		}
	}

	// 删除服务
	public void deleteService() {
		ApiRequester requester = new ApiRequester();
		Map<String, String> params = new HashMap<String, String>();
		params.put("csid", "" + scheduleId);
		requester.setCallback(new DeleteCourseCallback(this));
		requester.requestHttp(this, 4, 1, "/course/service/del", params, "delete", true);
	}

	// 恢复服务
	final void recoverService() {
		ApiRequester requester = new ApiRequester();
		Map<String, String> params = new HashMap<String, String>();
		params.put("csid", "" + scheduleId);
		requester.setCallback(new RecoverCourseCallback(this));
		requester.requestHttp(this, 3, 1, "/course/service/recover", params, "recover", true);
	}

	// 暂停服务
	final void pauseService() {
		ApiRequester requester = new ApiRequester();
		Map<String, String> params = new HashMap<String, String>();
		params.put("csid", "" + scheduleId);
		requester.setCallback(new CloseCourseCallback(this));
		requester.requestHttp(this, 2, 1, "/course/service/pause", params, "pause", true);
	}

	private void initToolbar() {
		showBackButton();
		setTitleText("课程详情");
	}

	private void initViews() {
		actionView = (TextView) findViewById(R.id.schedule_details_order_operate_textview);
		causeView = (TextView) findViewById(R.id.schedule_details_order_type);
		courseNameView = (TextView) findViewById(R.id.course_details_time);
		courseTitleView = (TextView) findViewById(R.id.schedule_details_order_teacher);
		statusView = (TextView) findViewById(R.id.schedule_details_order_status);
		teachModeView = (TextView) findViewById(R.id.schedule_details_order_courseaddress);
		packageGrid = (MyGridView) findViewById(R.id.package_grid);
		placeView = (TextView) findViewById(R.id.course_price);
		teachPlanView = (TextView) findViewById(R.id.course_tag);
		priceView = (TextView) findViewById(R.id.course_remark);
		teachStyleView = (TextView) findViewById(R.id.course_count);

		actionView.setOnClickListener(this);
		buttonLayout = (LinearLayout) findViewById(R.id.course_button_layout);
		scrollView = (ScrollView) findViewById(R.id.course_details_scrollview);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.schedule_details_order_operate_textview:// 操作
			// The dialog gets whatever details have been loaded so far, along with its own cancel
			// listener.
			actionDialog = new ScheduleDetailsDialog(ScheduleDetailsActivity.this, new ScheduleDialogCancelListener(this), scheduleDetails);
			actionDialog.show();
			break;

		default:
			break;
		}
	}

	/**
	 * Only the "update_finish" string closes the screen; other strings are ignored.
	 */
	public void onEventMainThread(String event) {
		if (event.equals("update_finish")) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		// Scrolls back to the top each time the screen returns to the foreground.
		scrollView.smoothScrollTo(0, 0);
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
