/*
 * Applies a schedule page reply to ScheduleFragment's views and to its pageNo. A successful reply
 * to request 0 shows the empty layout for an empty first page, fills the adapter for a non-empty
 * page and toasts for an empty later page. Failures and transport errors show the loading layout
 * with a touch listener attached and roll back pageNo. Both paths end with scrollToTop.
 */
package com.zallaro.runedu.fragment;

import android.view.View;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.ScheduleHomeInfo;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONObject;

class ScheduleListCallback implements ApiCallback {
	final ScheduleFragment scheduleFragment;

	ScheduleListCallback(ScheduleFragment scheduleFragment) {
		this.scheduleFragment = scheduleFragment;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		// The loading layout is hidden on every reply, and the failure branch below shows it
		// again.
		scheduleFragment.loadingLayout.setVisibility(View.GONE);
		if (msg.getCode() == 200 && requestCode == 0) {
			ArrayList<ScheduleHomeInfo> list = JsonUtils.fromJsonType(data.optString("data"), new ScheduleHomeListType(this));
			if (scheduleFragment.pageNo == 1 && list.size() <= 0) {
				scheduleFragment.emptyLayout.setVisibility(View.VISIBLE);
				scheduleFragment.pullListView.setVisibility(View.GONE);
				scheduleFragment.emptyText.setText("目前还没有发布任何课程");
			}
			if (list.size() > 0) {
				scheduleFragment.emptyLayout.setVisibility(View.GONE);
				scheduleFragment.pullListView.setVisibility(View.VISIBLE);
				scheduleFragment.scheduleAdapter.addSchedules(list, scheduleFragment.pageNo == 1 ? true : false);
			} else if (list.size() == 0 && scheduleFragment.pageNo > 1) {
				ToastUtils.showToast(scheduleFragment.getActivity(), "没有更多加载内容");
				scheduleFragment.pageNo--;
			}
		} else {
			ToastUtils.showToast(scheduleFragment.getActivity(), msg.getMsg());
			// Rolling back only above 1 keeps pageNo at least 1.
			if (scheduleFragment.pageNo > 1) {
				scheduleFragment.pageNo--;
			}
			scheduleFragment.loadingLayout.setVisibility(View.VISIBLE);

			scheduleFragment.loadingLayout.setOnTouchListener(new ScheduleFailureTouchListener(this));
			scheduleFragment.emptyLayout.setVisibility(View.GONE);
			scheduleFragment.pullListView.setVisibility(View.GONE);
		}
		scheduleFragment.scrollToTop();
	}

	@Override
	public void onError(VolleyError error) {
		scheduleFragment.loadingLayout.setVisibility(View.VISIBLE);
		scheduleFragment.loadingLayout.setOnTouchListener(new ScheduleErrorTouchListener(this));
		scheduleFragment.emptyLayout.setVisibility(View.GONE);
		scheduleFragment.pullListView.setVisibility(View.GONE);

		if (scheduleFragment.pageNo > 1) {
			scheduleFragment.pageNo--;
		}

		scheduleFragment.scrollToTop();
	}
}
