/*
 * Handles one page of orders for the order fragment. On success it shows the list and either
 * replaces or extends orderList and the adapter, depending on isRefresh; on failure it shows the
 * error view.
 */
package com.zallaro.runedu.fragment;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.order.OrderModel;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONObject;

class OrderListCallback implements ApiCallback {
	final OrderFragment orderFragment;
	private final boolean isRefresh;
	private final boolean isLoadMore;

	OrderListCallback(OrderFragment orderFragment, boolean isRefresh, boolean isLoadMore) {
		this.orderFragment = orderFragment;
		this.isRefresh = isRefresh;
		this.isLoadMore = isLoadMore;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		// Unless isLoadMore is set, a failed reply steps pageNo back by one while it is above 1,
		// so it never drops below 1, before the server message is toasted.
		if (msg.getCode() != 200 || data == null) {
			if (!isLoadMore) {
				if (orderFragment.pageNo > 1) {
					orderFragment.pageNo--;
				}
			}
			ToastUtils.showToast(orderFragment.getActivity(), msg.getMsg());
			orderFragment.showErrorView();
			return;
		}
		ArrayList<OrderModel> list = JsonUtils.fromJsonType(data.optString("data"), new OrderModelListType(this));
		// An empty page shows the empty view only when refreshing; an empty extra page leaves the
		// current list as it is.
		if (list == null || list.size() <= 0) {
			if (isRefresh) {
				orderFragment.showEmptyView();
			}
			return;
		}
		orderFragment.showListView();
		if (isRefresh) {
			orderFragment.orderList.clear();
			orderFragment.orderList.addAll(list);
		} else {
			orderFragment.orderList.addAll(list);
		}

		orderFragment.orderAdapter.addOrders(list, isRefresh);
		orderFragment.refreshDelayed();
	}

	@Override
	public void onError(VolleyError error) {
		orderFragment.showErrorView();
	}
}
