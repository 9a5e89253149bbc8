/*
 * Connects the search box to BaiduMapSerchActivity's suggestion search and to its history list.
 */
package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

/**
 * Asks for suggestions in the fixed city while a keyword is typed; an emptied box shows the
 * history again.
 */
class KeywordWatcher implements TextWatcher {
	final BaiduMapSerchActivity activity;

	KeywordWatcher(BaiduMapSerchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Because of the trim, text made only of spaces counts as empty and brings back the
		// history. Otherwise the untrimmed text is sent as the keyword.
		if (s.toString().trim().length() > 0) {
			activity.suggestionSearch.requestSuggestion((new SuggestionSearchOption())
					.keyword(s.toString()).city("深圳"));
		} else {
			// Results are cleared before the history loads, so old suggestions are not left in the
			// list.
			activity.resultAdapter.clearResults();
			activity.loadHistory();
		}
	}
}
