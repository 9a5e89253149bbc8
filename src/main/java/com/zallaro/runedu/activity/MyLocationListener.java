/*
 * Handles location fixes from the location client for BaiduMapActivity. Every fix updates the city
 * tag and the zoom limits. Only the first fix, while isFirstLocate is set, does more. It toasts
 * known failure types and stops there. Otherwise it adds the position as a search entry, places
 * the location marker, animates the map to zoom 17 and asks the suggestion search for places
 * matching the district and street in that city. Later fixes leave the marker, camera and results
 * alone.
 */
package com.zallaro.runedu.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.zallaro.runedu.R;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.BaiduSerchResult;

public class MyLocationListener implements BDLocationListener {

	final BaiduMapActivity activity;
	
	public MyLocationListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// map view 销毁后不在处理新接收的位置
		if (location == null || activity.mapView == null)
			return;
		// The city is stored before the first-fix check, so it is refreshed on every fix.
		activity.locationTag = location.getCity();

		activity.baiduMap.setMaxAndMinZoomLevel(4.0f, 19.0f);

		if (activity.isFirstLocate) {
			// The flag is cleared before the type checks, so a first fix that fails is not retried
			// on later fixes.
			activity.isFirstLocate = false;

			// 非gps定位或网络定位结果时，已知的失败类型提示后return
			if (location.getLocType() == BDLocation.TypeGpsLocation
					|| location.getLocType() == BDLocation.TypeNetWorkLocation) {

			} else {
				// Any location type not listed here falls through and is used as a position.
				if (location.getLocType() == BDLocation.TypeNetWorkException) {
					ToastUtils.showToast(activity, "请检查网络是否通畅");
					return;
				} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
					ToastUtils.showToast(activity, "定位失败");
					return;
				} else if (location.getLocType() == BDLocation.TypeServerError) {
					ToastUtils.showToast(activity, "服务端网络定位失败");
					return;
				}
			}
			// This entry for the device's own position is appended to searchResults.
			BaiduSerchResult searchEntry = new BaiduSerchResult();
			searchEntry.setAreaAdress(location.getLocationDescribe());
			searchEntry.setDetailAdress(location.getAddrStr());
			searchEntry.setLongitude(location.getLongitude() + "");
			searchEntry.setLatitude(location.getLatitude() + "");
			activity.searchResults.add(searchEntry);
			MyLocationData locData = (new MyLocationData.Builder())
					.direction(360)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude())
					.build();
			activity.baiduMap.setMyLocationData(locData);
			activity.markerIcon = BitmapDescriptorFactory
					.fromResource(R.drawable.location_icon);

			activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
					activity.locationMode, true, activity.markerIcon));
			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());
			MapStatusUpdate u = MapStatusUpdateFactory
					.newMapStatus(new MapStatus.Builder().target(ll)
							.zoom(17.0f).build());
			activity.baiduMap.animateMapStatus(u);
			// Any exception from the suggestion request is swallowed, so the marker and camera set
			// above stay in place.
			try {
				activity.suggestionSearch
						.requestSuggestion(new SuggestionSearchOption()
								.keyword(
										location.getDistrict()
												+ location.getStreet())
								.city(activity.locationTag));
			} catch (Exception e) {
			}
		}

	}

}
