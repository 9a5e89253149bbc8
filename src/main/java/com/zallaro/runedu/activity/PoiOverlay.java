/*
 * Shows a Baidu POI search result on BaiduMapActivity's map. setPoiResult must be called before
 * getOverlayOptions runs. getOverlayOptions copies each POI into the activity's searchResults
 * list, shows the first POI as the current location with a marker icon, zooms the map to it, and
 * then hands the list to resultAdapter. The list it returns stays empty, so the POIs appear
 * through the location marker and the result list instead. A marker click selects the POI at the
 * marker's z-index, and when that POI has catering details it starts a detail search through the
 * activity's poiSearch.
 */
package com.zallaro.runedu.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.BaiduSerchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示poi的overlay
 */
class PoiOverlay extends OverlayManager {

	public void setPoiResult(PoiResult poiResult) {
		this.poiResult = poiResult;
	}

	private PoiResult poiResult = null;

	final BaiduMapActivity activity;

	public PoiOverlay(BaiduMapActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		// The marker's z-index is used as the index into the POI list, so each marker is expected
		// to carry its list position there.
		selectPoi(marker.getZIndex());

		return true;
	}

	public boolean selectPoi(int number) {
		PoiInfo poi = poiResult.getAllPoi().get(number);

		if (poi.hasCaterDetails) {

			activity.poiSearch
					.searchPoiDetail(new PoiDetailSearchOption().poiUid(poi.uid));
		}

		return true;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		MyLocationData locData;
		List<OverlayOptions> markerList = new ArrayList<OverlayOptions>();
		List<PoiInfo> poiInfoList = poiResult.getAllPoi();
		if (activity.searchResults.size() > 1) {
			activity.searchResults.clear();
		}

		for (int i = 0; i < poiInfoList.size(); i++) {
			// Each POI is wrapped on its own, so one whose fields throw, for example one with no
			// location, is skipped without stopping the loop.
			try {
				BaiduSerchResult rst = new BaiduSerchResult();
				rst.setDetailAdress(poiInfoList.get(i).city+poiInfoList.get(i).name);
				rst.setAreaAdress(poiInfoList.get(i).address);
				rst.setLatitude(poiInfoList.get(i).location.latitude + "");
				rst.setLongitude(poiInfoList.get(i).location.longitude + "");

				activity.searchResults.add(rst);

				// 第一个结果作为当前位置显示并移动地图到该处
				if (i == 0) {
					locData = new MyLocationData.Builder().direction(360)
							.latitude(poiInfoList.get(i).location.latitude)
							.longitude(poiInfoList.get(i).location.longitude)
							.build();
					activity.baiduMap.setMyLocationData(locData);

					activity.markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
					activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, activity.markerIcon));
					LatLng ll = new LatLng(poiInfoList.get(i).location.latitude, poiInfoList.get(i).location.longitude);
					MapStatusUpdate u = MapStatusUpdateFactory
							.newMapStatus(new MapStatus.Builder().target(ll)
									.zoom(17.0f).build());
					activity.baiduMap.animateMapStatus(u);
				}
			} catch (Exception e) {
			}

		}
		// The adapter gets the refilled list only after the loop, so all results show at once.
		activity.resultAdapter.setResults(activity.searchResults);
		return markerList;
	}

	@Override
	public boolean onPolylineClick(Polyline polyline) {
		return false;
	}

}
