// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor (the stand-in map draws no icons).
package com.baidu.mapapi.map;

/**
 * Holds no bitmap, while the Baidu SDK's descriptor wraps one.
 */
public final class BitmapDescriptor {
	BitmapDescriptor() {
	}
}
