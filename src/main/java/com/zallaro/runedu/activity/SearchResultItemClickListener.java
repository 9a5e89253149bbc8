/*
 * Handles a tap on a search result row. It marks the result as clicked and makes its row the
 * selected one. It moves the location marker and camera to its coordinates at zoom 17. It then
 * redraws the list so the select button moves to that row.
 */
package com.zallaro.runedu.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.BaiduSerchResult;

class SearchResultItemClickListener implements OnClickListener {
	
	final SearchResultAdapter adapter;
	
	private final BaiduSerchResult result;
	
	private final int position;

	SearchResultItemClickListener(SearchResultAdapter adapter, BaiduSerchResult result, int position) {
		this.adapter = adapter;
		this.result = result;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		result.setIsClick(true);
		adapter.activity.resultIndex = position;
		// Coordinates are stored as strings and parsed here. For example, "39.9" becomes 39.9. A
		// non-numeric value throws NumberFormatException before the map changes.
		MyLocationData locData = (new MyLocationData.Builder())
				.direction(360)
				.latitude(Double.parseDouble(result.latitude))
				.longitude(Double.parseDouble(result.longitude))
				.build();
		adapter.activity.baiduMap.setMyLocationData(locData);
		adapter.activity.markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.location_icon);

		adapter.activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(adapter.activity.locationMode,
				true, adapter.activity.markerIcon));
		LatLng ll = new LatLng(Double.parseDouble(result.latitude),
				Double.parseDouble(result.longitude));
		MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(17.0f).build());
		adapter.activity.baiduMap.animateMapStatus(u);
		// The redraw makes getView compare each row with the new resultIndex, which moves the
		// select button.
		adapter.notifyDataSetChanged();
	}
}
