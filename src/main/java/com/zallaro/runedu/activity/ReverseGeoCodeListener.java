/*
 * Handles geocoder replies for BaiduMapActivity. A forward result is only logged when it is
 * missing or has an error. A reverse result, coming from a map tap, does several things. It marks
 * the list as coming from a search and resets the selection to the first row. It moves the marker
 * and camera to the returned point at zoom 17. It then appends the nearby POIs to searchResults
 * and hands that list to the result adapter. Any exception is swallowed, and the state stays as
 * far as the handling had reached.
 */
package com.zallaro.runedu.activity;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.Logger;
import com.zallaro.runedu.vo.BaiduSerchResult;

import java.util.List;

class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {
	final BaiduMapActivity activity;
	
	ReverseGeoCodeListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Logger.logWarn("=========反地理位空===========");
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		try {
			activity.isFromSearch = true;
			// A list with a single entry is kept, and the POIs are appended after it; a longer
			// list is cleared first.
			if (activity.searchResults.size() > 1) {
				activity.searchResults.clear();
			}
			// The selection goes back to row 0, so that row shows its select button.
			activity.resultIndex = 0;
			MyLocationData locData = (new MyLocationData.Builder())
					.direction(360).latitude(result.getLocation().latitude)
					.longitude(result.getLocation().longitude).build();
			activity.baiduMap.setMyLocationData(locData);
			activity.markerIcon = BitmapDescriptorFactory
					.fromResource(R.drawable.location_icon);

			activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
					activity.locationMode, true, activity.markerIcon));
			LatLng ll = new LatLng(result.getLocation().latitude,
					result.getLocation().longitude);
			MapStatusUpdate u = MapStatusUpdateFactory
					.newMapStatus(new MapStatus.Builder().target(ll)
							.zoom(17.0f).build());
			activity.baiduMap.animateMapStatus(u);

			BaiduSerchResult searchEntry = new BaiduSerchResult();
			searchEntry.setDetailAdress(result.getAddress());
			searchEntry.setAreaAdress(result.getAddressDetail().toString());
			searchEntry.setLatitude(result.getLocation().latitude
					+ "");
			searchEntry.setLongitude(result.getLocation().longitude
					+ "");
			List<PoiInfo> list = result.getPoiList();
			if (list != null && list.size() > 0) {
				// Each POI becomes its own entry. A POI that throws, for example one with no
				// location, is skipped without stopping the rest.
				for (int i = 0; i < list.size(); i++) {
					try {
						BaiduSerchResult detailEntry = new BaiduSerchResult();
						detailEntry.setDetailAdress(list.get(i).name);
						detailEntry.setAreaAdress(list.get(i).address);
						detailEntry.setLatitude(list.get(i).location.latitude
								+ "");
						detailEntry.setLongitude(list.get(i).location.longitude
								+ "");
						activity.searchResults.add(detailEntry);
					} catch (Exception e) {

					}
				}
				// The adapter is updated only when there are POIs; with none, it keeps showing its
				// earlier rows.
				activity.resultAdapter.setResults(activity.searchResults);
			}
		} catch (Exception e) {

		}

	}
	
}
