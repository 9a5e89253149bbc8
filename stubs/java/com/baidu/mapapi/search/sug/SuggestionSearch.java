// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.sug.SuggestionSearch: suggests places of the stubs place list whose name or address holds the keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.Places.Place;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class SuggestionSearch {

	private OnGetSuggestionResultListener listener;

	private SuggestionSearch() {
	}

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	public boolean requestSuggestion(SuggestionSearchOption option) {
		if (listener == null || option == null) {
			return false;
		}
		final SuggestionResult result = new SuggestionResult();
		for (Place p : Places.all()) {
			if (Places.inCity(p, option.city) && Places.matches(p, option.keyword)) {
				// This SuggestionInfo has no uid, unlike the SDK's, which also carries the place's
				// uid.
				SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
				info.key = p.name;
				info.city = p.city;
				info.district = p.district;
				info.pt = new LatLng(p.lat, p.lng);
				if (result.suggestions == null) {
					result.suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
				}
				result.suggestions.add(info);
			}
		}
		if (result.suggestions == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		final OnGetSuggestionResultListener target = listener;
		Places.post(new Runnable() {
			@Override
			public void run() {
				target.onGetSuggestionResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
