// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker.
package com.baidu.mapapi.map;

public final class Marker {
	int zIndex;

	public int getZIndex() {
		return zIndex;
	}
}
