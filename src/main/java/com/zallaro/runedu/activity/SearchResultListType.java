/*
 * Gson type token for an ArrayList of BaiduSerchResult, so a parsed list keeps its element type.
 */
package com.zallaro.runedu.activity;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.BaiduSerchResult;

import java.util.ArrayList;

class SearchResultListType extends TypeToken<ArrayList<BaiduSerchResult>> {
	final BaiduMapSerchActivity activity;

	SearchResultListType(BaiduMapSerchActivity activity) {
		this.activity = activity;
	}
}
