/*
 * Lists wallet transactions in a pull-to-refresh list that can be pulled both ways. It fetches
 * "/wallet/trans/list" 15 at a time for the page held in pageNo. TransactionRefreshListener and
 * TransactionTouchListener handle pulls and taps on the empty view, and TransactionListCallback
 * handles each reply. The show methods swap between the list and one empty view whose text tells
 * no records from a failed load.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.adapter.MouthTransDetailAdapter;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.view.pull.PullMode;
import com.zallaro.runedu.view.pull.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 交易明细：按月分组，每页15个月
 */
@ContentView(R.layout.activity_shouzhi_details)
public class TransactionDetailsAcitivity extends BaseActivity {

	@InjectView(R.id.common_titlebar_title)
	TextView titleView;
	@InjectView(R.id.refreshable_listview)
	PullToRefreshListView pullListView;
	@InjectView(R.id.empty_layout)
	LinearLayout emptyView;
	@InjectView(R.id.empty_text)
	TextView emptyText;

	MouthTransDetailAdapter adapter;
	/**
	 * Read by requestDetails each time it builds a request; starts at 1.
	 */
	int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText(getString(R.string.title_e));
		// Starts with no data.
		adapter = new MouthTransDetailAdapter(this, null);
		pullListView.getRefreshableView().setAdapter(adapter);
		pullListView.setMode(PullMode.BOTH);
		pullListView.setOnRefreshListener(new TransactionRefreshListener(this));
		emptyView.setOnTouchListener(new TransactionTouchListener(this));
		requestDetails();
	}

	final void requestDetails() {
		ApiRequester requester = new ApiRequester();
		requester.setCallback(new TransactionListCallback(this));
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNo", String.valueOf(pageNo));
		params.put("pageSize", "15");
		requester.requestHttp(this, 0, 0, "/wallet/trans/list", params, "translist");
	}

	final void showList() {
		pullListView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * showEmpty and showError share the empty view and differ only in its text.
	 */
	final void showEmpty() {
		pullListView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyText.setText("暂无交易记录");
	}

	final void showError() {
		pullListView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyText.setText("加载失败，点击重新加载");
	}

	final void refreshLater() {
		// Posts TransactionReloadRunnable on the list view to run after 300 ms rather than now.
		pullListView.postDelayed(new TransactionReloadRunnable(this), 300);
	}
}
