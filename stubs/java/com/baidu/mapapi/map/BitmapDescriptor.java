// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor (names the drawable a marker shows).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
