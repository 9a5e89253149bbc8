// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiResult.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
	List<PoiInfo> pois;
	List<CityInfo> suggestCities;

	public List<PoiInfo> getAllPoi() {
		return pois;
	}

	/** The cities holding matches when the keyword matched nothing in the city asked for. */
	public List<CityInfo> getSuggestCityList() {
		return suggestCities;
	}
}
