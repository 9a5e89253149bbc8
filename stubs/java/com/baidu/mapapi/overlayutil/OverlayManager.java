// Stand-in for com.baidu.mapapi.overlayutil.OverlayManager from the Baidu map samples: adds a set of overlays to a BaiduMap and takes their clicks.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BaiduMap.OnPolylineClickListener;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.List;

public abstract class OverlayManager implements OnMarkerClickListener, OnPolylineClickListener {

	private final BaiduMap baiduMap;

	public OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public abstract List<OverlayOptions> getOverlayOptions();

	public final void addToMap() {
		List<OverlayOptions> options = getOverlayOptions();
		if (options == null) {
			return;
		}
		for (OverlayOptions option : options) {
			baiduMap.addOverlay(option);
		}
	}

	/** The stand-in overlays carry no coordinates, so the map keeps its status. */
	public void zoomToSpan() {
	}
}
