/*
 * A TypeToken subclass that keeps the generic type List<ShowzhiDetailModel> at runtime, so Gson
 * can parse the detail list.
 */
package com.zallaro.runedu.activity;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.ShowzhiDetailModel;

import java.util.List;

class ShouzhiDetailListType extends TypeToken<List<ShowzhiDetailModel>> {
	final ShouzhiDetailsActivity activity;

	ShouzhiDetailListType(ShouzhiDetailsActivity activity) {
		this.activity = activity;
	}
}
