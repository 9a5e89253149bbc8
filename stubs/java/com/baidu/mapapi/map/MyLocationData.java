// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MyLocationData (the "my location" point; the stand-in map does not draw it).
package com.baidu.mapapi.map;

public class MyLocationData {

	/**
	 * Each setter drops its value, while the SDK's builder keeps it for the built data.
	 */
	public static class Builder {

		public Builder latitude(double latitude) {
			return this;
		}

		public Builder longitude(double longitude) {
			return this;
		}

		public Builder direction(float direction) {
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData();
		}
	}
}
