// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.GeoCoder: reverse geocoding against the stubs place list (nearest place's address, places nearby).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.Places.Place;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class GeoCoder {

	/** Farthest a point may lie from the nearest place and still get its address, in metres. */
	private static final double ADDRESS_RANGE = 50000;
	/** Radius of the nearby places listed with the address, in metres. */
	private static final double POI_RANGE = 3000;
	private static final int POI_MAX = 10;

	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (listener == null || option == null || option.location == null) {
			return false;
		}
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.location = option.location;
		double lat = option.location.latitude, lng = option.location.longitude;
		Place nearest = null;
		result.poiList = new ArrayList<PoiInfo>();
		for (Place p : Places.byDistance(lat, lng)) {
			if (nearest == null) {
				nearest = p;
			}
			if (Places.distance(p, lat, lng) > POI_RANGE || result.poiList.size() >= POI_MAX) {
				break;
			}
			result.poiList.add(Places.toPoiInfo(p));
		}
		if (nearest == null || Places.distance(nearest, lat, lng) > ADDRESS_RANGE) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			result.poiList = null;
		} else {
			result.address = nearest.city + nearest.district + nearest.address;
			result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
			result.addressDetail.city = nearest.city;
			result.addressDetail.district = nearest.district;
			result.addressDetail.street = nearest.street;
		}
		final OnGetGeoCoderResultListener target = listener;
		Places.post(new Runnable() {
			@Override
			public void run() {
				target.onGetReverseGeoCodeResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
