/*
 * Api callback for NoticeActivity's paged notice list. Both paths end the pull-to-refresh spinner
 * first. On success the adapter receives the page with firstLoad as its replace flag. firstLoad is
 * then cleared, the cursor moves to the one returned, and the last-update text is saved under
 * com.key.noticeUpdateTime.
 */
package com.zallaro.runedu.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.utils.DateUtils;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.NoticeList;

import org.json.JSONObject;

/**
 * One page of notices: the first load replaces the list, later pages are appended after the
 * cursor. A failure steps the page back and shows the tip bar, whose tap loads again.
 */
class ListCallback implements ApiCallback {
	final NoticeActivity activity;

	ListCallback(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		activity.listView.onRefreshComplete();
		NoticeList list = data == null ? null : JsonUtils.fromJson(data.toString(), NoticeList.class);
		// A non-200 code, missing data or a null parse result is treated as a failure and goes
		// through onError with a null VolleyError.
		if (msg.getCode() != 200 || list == null) {
			onError(null);
			return;
		}
		activity.adapter.setItems(list.getNotice(), activity.firstLoad);
		// firstLoad is cleared only after a successful page, so a failed first load still replaces
		// the list when it is retried.
		activity.firstLoad = false;
		activity.cursor = list.getCursor();
		PreferenceUtils.put(activity, "com.key.noticeUpdateTime", DateUtils.getLastUpdateText());
	}

	@Override
	public void onError(VolleyError error) {
		activity.listView.onRefreshComplete();
		activity.restorePageNo();
		activity.tipBar.setVisibility(View.VISIBLE);
	}
}
