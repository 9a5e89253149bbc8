/*
 * Turns a tap on the map into a reverse-geocode request for the tapped point; the answer goes to
 * the geocoder's result listener. Taps on a POI return false, so this listener does not handle
 * them.
 */
package com.zallaro.runedu.activity;

import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class BaiduMapClickListener implements OnMapClickListener {
	final BaiduMapActivity activity;
	
	BaiduMapClickListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(LatLng ptCenter) {
		activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}
    
}
