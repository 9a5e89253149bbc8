// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	boolean needAddress;
	boolean needLocationDescribe;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	/**
	 * The coordinate type is ignored; the SDK converts fixes to the requested system.
	 */
	public void setCoorType(String coorType) {
	}

	/** Milliseconds between fixes while started; below 1000 a start gives one fix. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
	}

	public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
		this.needLocationDescribe = needLocationDescribe;
	}

	public void setIgnoreKillProcess(boolean ignoreKillProcess) {
	}
}
