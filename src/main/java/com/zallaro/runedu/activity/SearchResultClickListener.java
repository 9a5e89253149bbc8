/*
 * Handles a tap on a search result. It adds the result to the activity's history unless an entry
 * with the same detail address is already there, then saves the history and returns the result's
 * addresses, city and coordinates with RESULT_OK before closing.
 */
package com.zallaro.runedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zallaro.runedu.vo.BaiduSerchResult;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
	final BaiduMapSerchActivity activity;
	/**
	 * 构造方法
	 * @param activity
	 */
	SearchResultClickListener(BaiduMapSerchActivity activity) {
		this.activity = activity;
	}
	/**
	 * 重写OnItemClickListener中onItemClick方法
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The row position indexes the adapter's current results.
		BaiduSerchResult item = (BaiduSerchResult) activity.resultAdapter.getResults().get(
				position);

		// hasKeyword is a flag kept on the activity; it is set on a match and reset to false
		// below, so the next tap starts clean.
		for (BaiduSerchResult h : activity.historyList) {
			if (h.detailAdress.equals(item.detailAdress)) {
				activity.hasKeyword = true;
				break;
			}
		}
		if (!activity.hasKeyword) {
			// Drops the oldest entry before adding, so the history never grows past 10 items.
			if (activity.historyList.size() >= 10) {
				activity.historyList.remove(0);
			}
			activity.historyList.add(item);
		}
		activity.hasKeyword = false;
		
		activity.saveHistory();
		Intent intent = new Intent(activity, BaiduMapActivity.class);
		intent.putExtra("DetailAdress", item.getDetailAdress());
		intent.putExtra("AreaAdress", item.getAreaAdress());
		intent.putExtra("CIIY", item.city);
		intent.putExtra("LAT", item.getLatitude());
		intent.putExtra("LON", item.getLongitude());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
