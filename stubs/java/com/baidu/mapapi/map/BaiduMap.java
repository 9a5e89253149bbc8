// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: keeps the map's centre and zoom and turns a tap into the point under it; overlays and the my-location point are not drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnPolylineClickListener {
		boolean onPolylineClick(Polyline polyline);
	}

	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
	private float minZoom = 3f, maxZoom = 21f;
	private OnMapClickListener mapClickListener;

	BaiduMap() {
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationData(MyLocationData data) {
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	/**
	 * The listener is dropped, so markers never report taps, unlike the SDK.
	 */
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
	}

	/** Takes the two zoom bounds in either order. */
	public void setMaxAndMinZoomLevel(float max, float min) {
		maxZoom = Math.max(max, min);
		minZoom = Math.min(max, min);
		animateMapStatus(new MapStatusUpdate(status));
	}

	/**
	 * Applies the new status at once, clamped to the zoom bounds, where the SDK animates toward
	 * it.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		MapStatus next = update.status;
		LatLng target = next.target != null ? next.target : status.target;
		float zoom = Float.isNaN(next.zoom) ? status.zoom : next.zoom;
		status = new MapStatus(target, Math.max(minZoom, Math.min(maxZoom, zoom)));
	}

	/** A tap dx, dy pixels off the view's centre reaches the click listener as the point under it. */
	void click(float dx, float dy) {
		if (mapClickListener == null) {
			return;
		}
		double metresPerPixel = 156543.03 * Math.cos(Math.toRadians(status.target.latitude)) / Math.pow(2, status.zoom);
		double lat = status.target.latitude - dy * metresPerPixel / 111320.0;
		double lng = status.target.longitude + dx * metresPerPixel / (111320.0 * Math.cos(Math.toRadians(status.target.latitude)));
		mapClickListener.onMapClick(new LatLng(lat, lng));
	}

	public void addOverlay(OverlayOptions options) {
	}

	public void clear() {
	}
}
