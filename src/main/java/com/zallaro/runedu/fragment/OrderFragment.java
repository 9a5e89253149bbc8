/*
 * Order list screen with two dropdown filters, by course and by status, over a pull-to-refresh
 * list. reload resets both filters and then either fetches the course list first or goes straight
 * to loadOrders. loadOrders builds the paging and filter parameters and hands the response to
 * OrderListCallback. The fragment stays registered on the EventBus from onCreate to onDestroy and
 * takes course and class ids from posted strings; these make the next reload fetch courses again.
 */
package com.zallaro.runedu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.adapter.OrderListAdapter;
import com.zallaro.runedu.adapter.StringListAdapter;
import com.zallaro.runedu.base.TopBaseFragment;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.Logger;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.view.pull.PullMode;
import com.zallaro.runedu.view.pull.PullRefreshListener;
import com.zallaro.runedu.view.pull.PullToRefreshListView;
import com.zallaro.runedu.vo.TeacherModel;
import com.zallaro.runedu.vo.order.CourseForOrderSearchModel;
import com.zallaro.runedu.vo.order.OrderModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFragment extends TopBaseFragment implements View.OnClickListener {

	PullToRefreshListView pullListView;
	OrderListAdapter orderAdapter;
	private ListView listView;
	private ListView dropdownList;
	private StringListAdapter dropdownAdapter;
	TextView courseLabel;
	TextView statusLabel;
	List<OrderModel> orderList;
	LinearLayout dropdownContainer;
	private LinearLayout courseFilterButton;
	private LinearLayout statusFilterButton;
	private LinearLayout emptyLayout;
	private LinearLayout errorLayout;

	/**
	 * true while the dropdown lists courses and false for statuses. onClick and showDropdown read
	 * it to pick which index is selected.
	 */
	boolean courseMode = false;
	/**
	 * Index 0 is the all-courses entry, and index i > 0 maps to courseList.get(i - 1).
	 */
	int courseIndex = 0;
	int statusIndex = 0;
	/**
	 * courseId and csId are set only by onEvent. A non-empty courseId makes reload fetch courses
	 * again.
	 */
	String courseId = "";
	String csId = "";

	ArrayList<CourseForOrderSearchModel> courseList;
	ArrayList<String> courseNames = new ArrayList<String>();
	ArrayList<String> statusNames = new ArrayList<String>();
	/**
	 * One-based page number, sent as pageNo.
	 */
	int pageNo = 1;
	/**
	 * Starts true and is set false after the first load in onActivityCreated; onResume flips it
	 * back, so only that first resume skips reloading.
	 */
	private boolean reloadOnResume = true;
	PullRefreshListener<ListView> refreshListener = new OrderPullRefreshListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logTagged("onCreate", "onCreate");
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.my_order, container, false);
		Logger.logTagged("onCreate", "onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitleText("我的订单");
		Logger.logTagged("onCreate", "onActivityCreated");
		initViews();
		reload();
		reloadOnResume = false;
	}
	

	/**
	 * Resets both selections to the first entry and rebuilds the three fixed status names. Courses
	 * are fetched when none are cached or when an event has set courseId. Otherwise orders are
	 * loaded directly as a refresh of page 1.
	 */
	final void reload() {
		courseIndex = 0;
		statusIndex = 0;
		statusNames.clear();
		statusNames.add("全部");
		statusNames.add("正在进行");
		statusNames.add("已结束");
		if (courseNames.size() <= 0) {
			loadCourses();
		}
		else if (!"".equals(courseId))
			loadCourses();
		else {
			loadOrders(true, false);
		}
	}

	private AdapterView.OnItemClickListener dropdownItemClickListener = new OrderItemClickListener(
			this);

	/**
	 * The views are looked up through the activity, since the content layout is inside its
	 * hierarchy by now. The teacher profile is parsed from JSON stored in preferences and passed
	 * to the adapter. The adapter receives its own empty list rather than orderList.
	 */
	private void initViews() {
		dropdownContainer = (LinearLayout) getActivity().findViewById(
				R.id.maskLlt);
		courseLabel = (TextView) getActivity().findViewById(
				R.id.course_text);
		statusLabel = (TextView) getActivity().findViewById(
				R.id.status_text);
		pullListView = (PullToRefreshListView) getActivity().findViewById(
				R.id.order_list);
		// BOTH allows pulling from the top and from the bottom, and refreshListener receives both.
		pullListView.setMode(PullMode.BOTH);
		pullListView.setOnRefreshListener(refreshListener);
		listView = (ListView) pullListView.getRefreshableView();

		courseFilterButton = (LinearLayout) getActivity().findViewById(
				R.id.course_frameLayout);
		statusFilterButton = (LinearLayout) getActivity().findViewById(
				R.id.status_frameLayout);
		courseFilterButton.setOnClickListener(this);
		statusFilterButton.setOnClickListener(this);

		errorLayout = (LinearLayout) getActivity().findViewById(
				R.id.order_error_llt);
		String personInfoJson = PreferenceUtils.getString(getActivity(),
				"com.key.personInfo");
		TeacherModel teacher = JsonUtils.fromJson(personInfoJson,
				TeacherModel.class);
		orderList = new ArrayList<OrderModel>();
		orderAdapter = new OrderListAdapter(getActivity(), new ArrayList<OrderModel>(), teacher,
				new OrderConfirmUpdateListener(this));
		listView.setAdapter(orderAdapter);
		emptyLayout = (LinearLayout) getActivity().findViewById(
				R.id.order_empty_llt);
	}

	/**
	 * Posts OrderListRefreshRunnable to run 100 ms later on the list view's message queue.
	 */
	void refreshDelayed() {
		pullListView.postDelayed(new OrderListRefreshRunnable(this), 100);
	}

	private void showDropdown(ArrayList<String> items, String selected) {
		// The ListView and its adapter are created on the first call and reused, so later calls
		// only swap in the items and the selection.
		if (dropdownList == null) {
			dropdownList = (ListView) LayoutInflater.from(getActivity())
					.inflate(R.layout.dropdown_list, null);
			int normalColor = getResources().getColor(
					R.color.course_sub_text_gray);
			int selectedColor = getResources().getColor(R.color.theme_color);
			dropdownAdapter = new StringListAdapter(getActivity(), items,
					normalColor, selectedColor);
			dropdownAdapter.setPaddingLeft(getResources().getDimensionPixelSize(
					R.dimen.comm_37));
			if (courseMode) {
				dropdownAdapter.setSelectedPosition(courseIndex);
			} else {
				dropdownAdapter.setSelectedPosition(statusIndex);
			}
			dropdownList.setAdapter(dropdownAdapter);
			dropdownList.setOnItemClickListener(dropdownItemClickListener);
		}
		dropdownContainer.removeAllViews();
		// The list is added with the container's own layout params.
		dropdownContainer.addView(dropdownList, dropdownContainer
				.getLayoutParams());
		dropdownContainer.setVisibility(View.VISIBLE);

		// The selected position comes from courseIndex or statusIndex according to courseMode, and
		// selectByText is then applied to the given text. Both callers pass an empty string.
		dropdownAdapter.setItems(items);
		if (courseMode) {
			dropdownAdapter.setSelectedPosition(courseIndex);
		} else {
			dropdownAdapter.setSelectedPosition(statusIndex);
		}
		dropdownAdapter.selectByText(selected);
	}

	/**
	 * Resets both filter labels to a gray arrow and gray text and removes the list, so whichever
	 * filter was open is closed.
	 */
	final void hideDropdown() {
		courseLabel
				.setCompoundDrawablesWithIntrinsicBounds(
						null,
						null,
						getResources().getDrawable(
								R.drawable.icon_course_gray_arrow), null);
		courseLabel.setTextColor(getResources().getColor(
				R.color.more_text_gray));
		statusLabel
				.setCompoundDrawablesWithIntrinsicBounds(
						null,
						null,
						getResources().getDrawable(
								R.drawable.icon_course_gray_arrow), null);
		statusLabel.setTextColor(getResources().getColor(
				R.color.more_text_gray));
		dropdownContainer.removeAllViews();
		dropdownContainer.setVisibility(View.GONE);
	}

	/**
	 * Requests the list of applied courses; OrderCourseCallback receives the result.
	 */
	private void loadCourses() {
		ApiRequester requester = new ApiRequester();
		requester.request(getActivity(), 0,
				0, 1, "/course/listapply",
				1, null, "course", false,
				new OrderCourseCallback(this));
	}

	/**
	 * isRefresh resets the page to 1, a call with both flags false advances one page, and
	 * isLoadMore leaves pageNo as it is. Example: from pageNo 3, (true, false) gives 1, (false,
	 * false) gives 4 and (false, true) keeps 3.
	 */
	void loadOrders(boolean isRefresh, boolean isLoadMore) {
		// Keeps statusIndex within the three fixed statuses. An index past 2 is clamped to 2 when
		// the list has three entries; otherwise the list is rebuilt and the index reset to 0.
		// Example: statusIndex 5 with three names becomes 2.
		if (statusIndex > 2 && statusNames.size() == 3) {
			statusIndex = 2;
		} else if (statusNames.size() == 0 || statusIndex > 2) {
			statusNames.clear();
			statusNames.add("全部");
			statusNames.add("正在进行");
			statusNames.add("已结束");
			statusIndex = 0;
		}
		statusLabel.setText(statusNames.get(statusIndex));
		// This needs courseNames to hold at least courseIndex + 1 entries, so courses must have
		// loaded before this runs.
		courseLabel.setText(courseNames.get(courseIndex));

		if (!isLoadMore) {
			if (isRefresh) {// 是刷新
				pageNo = 1;
			} else {
				pageNo += 1;
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		// Index 0 means all courses, so no courseId is sent; other indexes shift down by one into
		// courseList. Example: courseIndex 2 sends the id of courseList.get(1).
		if (courseIndex != 0) {
			params.put("courseId", courseList.get(courseIndex - 1).getId() + "");
		}

		if (!TextUtils.isEmpty(csId)) {
			params.put("csid", csId);
		}
		// The status sent is the index itself: 0 for all, 1 for in progress, 2 for finished,
		// following the order of statusNames.
		params.put("status", statusIndex + "");
		params.put("pageNo", String.valueOf(pageNo));
		// Pages are fixed at 15 rows.
		params.put("pageSize", "15");
		Log.v("params", params.toString());
		ApiRequester requester = new ApiRequester();
		// A new requester is made per call, and its callback carries both flags so the response
		// handler knows which kind of load it answers.
		requester.setCallback(new OrderListCallback(this, isRefresh, isLoadMore));
		requester.requestHttp(getActivity(), 0,
				0, "/order/list", params,
				"list", false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.course_frameLayout:
			// Neither filter opens until course names are loaded; a no-orders toast is shown
			// instead.
			if (courseNames.size() < 1) {
				ToastUtils.showToast(getActivity(), "暂无订单");
			} else {
				// Tapping the open filter closes it; tapping the other filter switches mode.
				if (courseMode && dropdownContainer.getVisibility() == View.VISIBLE) {
					hideDropdown();
				} else {
					if (!courseMode) {
						courseMode = true;
					}
					courseLabel.setCompoundDrawablesWithIntrinsicBounds(null,
							null, getResources().getDrawable(
									R.drawable.icon_course_green_up_arrow),
							null);
					statusLabel.setCompoundDrawablesWithIntrinsicBounds(null,
							null, getResources().getDrawable(
									R.drawable.icon_course_gray_arrow), null);

					courseLabel.setTextColor(getResources().getColor(
							R.color.more_text_green));
					statusLabel.setTextColor(getResources().getColor(
							R.color.more_text_gray));
					showDropdown(courseNames, "");
				}
			}
			break;
		case R.id.status_frameLayout:
			if (courseNames.size() < 1) {
				ToastUtils.showToast(getActivity(), "暂无订单");
			} else {
				if (!courseMode && dropdownContainer.getVisibility() == View.VISIBLE) {
					hideDropdown();
				} else {
					if (courseMode) {
						courseMode = false;
					}
					statusLabel.setCompoundDrawablesWithIntrinsicBounds(null,
							null, getResources().getDrawable(
									R.drawable.icon_course_green_up_arrow),
							null);
					courseLabel.setCompoundDrawablesWithIntrinsicBounds(null,
							null, getResources().getDrawable(
									R.drawable.icon_course_gray_arrow), null);

					statusLabel.setTextColor(getResources().getColor(
							R.color.more_text_green));
					courseLabel.setTextColor(getResources().getColor(
							R.color.more_text_gray));
					showDropdown(statusNames, "");
				}
			}
			break;
		// These two ids only show a toast naming the view.
		case R.id.order_frameLayout:
			ToastUtils.showToast(getActivity(), "course_frameLayout");
			break;
		case R.id.maskLlt:
			ToastUtils.showToast(getActivity(), "maskLlt");
			break;
		default:
			break;
		}
	}

	/**
	 * Closes any open dropdown so that it is not still showing when the fragment comes back.
	 */
	@Override
	public void onStop() {
		hideDropdown();
		super.onStop();
	}

	@Override
	public void onResume() {
		Logger.logTagged("onCreate", "onResume");
		// Skips only the first resume, which follows the load in onActivityCreated, and reloads on
		// every later resume.
		if (reloadOnResume)
			reload();
		else
			reloadOnResume = true;
		super.onResume();
	}

	final void showEmptyView() {
		pullListView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
	}

	final void showListView() {
		pullListView.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
	}

	final void showErrorView() {
		Logger.logWarn("showErrorData");
		pullListView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		// The error area hands touches to OrderTouchListener; a new listener is set each time the
		// error view is shown.
		errorLayout.setOnTouchListener(new OrderTouchListener(this));
	}

	@Override
	public void onDestroy() {
		// Ends the EventBus registration made in onCreate, so the bus no longer delivers to this
		// fragment.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus delivers any posted String here. A value that splits on colons into exactly two
	 * parts sets both ids, and any other value leaves them unchanged. Example: "12:34" sets
	 * courseId to "12" and csId to "34".
	 */
	public void onEvent(String courseIds) {
		String[] id = courseIds.split(":");
		Log.e("mCourseId", courseIds);

		if (id != null && id.length == 2) {
			courseId = id[0];
			csId = id[1];
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
