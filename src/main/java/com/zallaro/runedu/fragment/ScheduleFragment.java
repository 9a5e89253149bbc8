/*
 * Shows the teacher's published courses as a paged pull-to-refresh list. pageNo is shared state:
 * the pull listener sets or advances it and then calls loadSchedules. ScheduleListCallback fills
 * the adapter and steps pageNo back when a later page fails or comes back empty. An "UPDATE" event
 * bus message reloads from page 1. Views are looked up in initListView, so they exist only after
 * onActivityCreated.
 */
package com.zallaro.runedu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.adapter.ScheduleAdapter;
import com.zallaro.runedu.base.TopBaseFragment;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.Logger;
import com.zallaro.runedu.view.pull.PullMode;
import com.zallaro.runedu.view.pull.PullRefreshListener;
import com.zallaro.runedu.view.pull.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ScheduleFragment extends TopBaseFragment {

	ListView listView;

	ScheduleAdapter scheduleAdapter;
	/**
	 * One-based page number sent with each request; page 1 replaces the adapter contents and later
	 * pages append to them.
	 */
	int pageNo = 1;

	LinearLayout loadingLayout;
	TextView emptyText;
	RelativeLayout emptyLayout;
	PullToRefreshListView pullListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so onEventMainThread receives posted
		// strings for the fragment's whole life.
		EventBus.getDefault().register(this);
		scheduleAdapter = new ScheduleAdapter(getActivity(), null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.schedule_list, container, false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitleRes(R.string.title_schedule);
		initListView();
	}

	PullRefreshListener<ListView> refreshListener = new SchedulePullRefreshListener(this);

	private void initListView() {
		showRightButton(R.string.publish_course, new ScheduleCreateClickListener(this));
		loadingLayout = (LinearLayout) getActivity().findViewById(R.id.layout_loading);
		emptyLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_empty);
		emptyText = (TextView) getActivity().findViewById(R.id.emptyText);

		pullListView = (PullToRefreshListView) getActivity().findViewById(R.id.pullrefresh);
		pullListView.setMode(PullMode.BOTH);
		pullListView.setOnRefreshListener(refreshListener);
		listView = (ListView) pullListView.getRefreshableView();
		listView.setAdapter(scheduleAdapter);

		// Only an empty adapter starts a refresh here, so returning to a filled list does not
		// reload it.
		if (scheduleAdapter != null && scheduleAdapter.getCount() == 0) {
			pullListView.setRefreshing();
		}

		listView.setOnItemClickListener(new ScheduleItemClickListener(this));
	}

	@SuppressLint("ClickableViewAccessibility")
	void loadSchedules(boolean isRefresh) {
		ApiRequester apiRequester = new ApiRequester();

		Map<String, String> params = new HashMap<String, String>();
		// The page size is fixed at 15, and the caller must set pageNo first: onRefresh sets 1 and
		// onLoadMore adds one, so two pull-ups after a refresh request page 3.
		params.put("pageSize", "15");
		params.put("pageNo", pageNo + "");

		apiRequester.setCallback(new ScheduleListCallback(this));
		apiRequester.requestHttp(getActivity(), 0, 0, "/course/service/list", params, "", isRefresh);
	}

	void scrollToTop() {
		// Posts ScheduleRefreshTask on the pull list 100 ms later, after the callback has updated
		// the views.
		pullListView.postDelayed(new ScheduleRefreshTask(this), 100);
	}

	public void onEventMainThread(String tag) {
		// An "UPDATE" event restarts from page 1, so the adapter is replaced rather than extended.
		if (tag.equals("UPDATE")) {
			Logger.logWarn("=========暂停后刷新界面===");
			pageNo = 1;
			loadSchedules(true);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
