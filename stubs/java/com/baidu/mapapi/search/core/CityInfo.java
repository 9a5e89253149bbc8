// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.core.CityInfo.
package com.baidu.mapapi.search.core;

public class CityInfo {
	public String city;
}
