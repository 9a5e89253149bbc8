// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiSearch: searches the stubs place list by city and keyword, and by uid.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.Places.Place;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		if (listener == null || option == null) {
			return false;
		}
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		Map<String, CityInfo> elsewhere = new LinkedHashMap<String, CityInfo>();
		for (Place p : Places.all()) {
			if (!Places.matches(p, option.keyword)) {
				continue;
			}
			if (Places.inCity(p, option.city)) {
				found.add(Places.toPoiInfo(p));
			} else if (!elsewhere.containsKey(p.city)) {
				CityInfo c = new CityInfo();
				c.city = p.city;
				elsewhere.put(p.city, c);
			}
		}
		final PoiResult result = new PoiResult();
		int capacity = Math.max(1, option.pageCapacity);
		// pageNum 0 and 1 both give the first page here, while the SDK numbers its pages from 0.
		int from = Math.max(0, option.pageNum - 1) * capacity;
		if (from < found.size()) {
			result.pois = new ArrayList<PoiInfo>(found.subList(from, Math.min(found.size(), from + capacity)));
		} else if (found.isEmpty() && !elsewhere.isEmpty()) {
			result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
			result.suggestCities = new ArrayList<CityInfo>(elsewhere.values());
		} else {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		final OnGetPoiSearchResultListener target = listener;
		Places.post(new Runnable() {
			@Override
			public void run() {
				target.onGetPoiResult(result);
			}
		});
		return true;
	}

	public boolean searchPoiDetail(PoiDetailSearchOption option) {
		if (listener == null || option == null) {
			return false;
		}
		final PoiDetailResult result = new PoiDetailResult();
		Place p = Places.byUid(option.uid);
		if (p == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			// Only name and address are filled; the SDK's detail result also carries location,
			// telephone and more.
			result.name = p.name;
			result.address = p.address;
		}
		final OnGetPoiSearchResultListener target = listener;
		Places.post(new Runnable() {
			@Override
			public void run() {
				target.onGetPoiDetailResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
