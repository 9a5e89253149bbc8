// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient: reports the position set by -Dstubs.location=lat,lng[,city[,address]] (default the first place of the stubs place list), with district and street from the nearest listed place.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.Places.Place;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = locate();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(report);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	/**
	 * Fixes are built from the stubs.location property and the place list rather than from GPS or
	 * network, so locType only mirrors setOpenGps, and unparsable coordinates fall back to the
	 * first place.
	 */
	private BDLocation locate() {
		BDLocation location = new BDLocation();
		String[] setting = System.getProperty("stubs.location", "").split(",", 4);
		Place first = Places.all().get(0);
		location.latitude = first.lat;
		location.longitude = first.lng;
		try {
			if (setting.length >= 2) {
				location.latitude = Double.parseDouble(setting[0].trim());
				location.longitude = Double.parseDouble(setting[1].trim());
			}
		} catch (NumberFormatException e) {
			location.latitude = first.lat;
			location.longitude = first.lng;
		}
		location.locType = option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
		Place near = Places.byDistance(location.latitude, location.longitude).get(0);
		if (option.needAddress) {
			location.city = setting.length >= 3 ? setting[2].trim() : near.city;
			location.district = near.district;
			location.street = near.street;
			location.addrStr = setting.length >= 4 ? setting[3].trim() : near.city + near.district + near.address;
		}
		if (option.needLocationDescribe) {
			location.locationDescribe = "在" + near.name + "附近";
		}
		return location;
	}
}
