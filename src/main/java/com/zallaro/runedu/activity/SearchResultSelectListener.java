/*
 * Sends the chosen result's coordinates back to the screen that opened the map. They go as the
 * string extras "Longitude" and "Latitude" with RESULT_OK, and then the map screen closes.
 */
package com.zallaro.runedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zallaro.runedu.vo.BaiduSerchResult;

class SearchResultSelectListener implements OnClickListener {

	final SearchResultAdapter adapter;
	
	private final BaiduSerchResult result;

	SearchResultSelectListener(SearchResultAdapter adapter, BaiduSerchResult result) {
		this.adapter = adapter;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, AddCourseActivity.class);
		intent.putExtra("Longitude", result.getLongitude()+"");
		intent.putExtra("Latitude", result.getLatitude()+"");
		adapter.activity.setResult(Activity.RESULT_OK, intent);
		adapter.activity.finish();
	}
}
