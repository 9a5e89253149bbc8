/*
 * Handles one page of monthly transaction details for the transactions screen. A 200 reply with
 * mode 0 parses "data" into month models. An empty first page shows the empty state. Otherwise the
 * list is shown and the page goes to the adapter with a flag that is true only for page 1.
 * Failures show the error state and step pageNo back. Every path except the empty first page ends
 * with refreshLater.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.view.pull.PullMode;
import com.zallaro.runedu.vo.MouthTransDetailModel;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONObject;

class TransactionListCallback implements ApiCallback {

    final TransactionDetailsAcitivity activity;

    TransactionListCallback(TransactionDetailsAcitivity transactionDetailsAcitivity) {
        this.activity = transactionDetailsAcitivity;
    }

    @Override
    public void onSuccess(int mode, JSONObject response, Msg msg) {
        if (msg.getCode() == 200 && mode == 0) {
            String cachedData = response.optString("data");
            ArrayList<MouthTransDetailModel> transForMouths = JsonUtils.fromJsonType(cachedData, new TransactionListTypeToken(this));
            if (activity.pageNo == 1 && (transForMouths == null || transForMouths.size() == 0)) {
                activity.showEmpty();
                return;
            } else {
                activity.showList();
                if (transForMouths != null) {
                    activity.adapter.setItems(transForMouths, activity.pageNo == 1);
                    // A page of 15 or more sets mode BOTH; a shorter page sets
                    // PULL_FROM_START.
                    if (transForMouths.size() >= 15) {
                        // A full page of 15 or more turns on the load-more pull at the end.
                        activity.pullListView.setMode(PullMode.BOTH);
                    } else {
                        activity.pullListView.setMode(PullMode.PULL_FROM_START);
                    }
                }
            }
        } else {
            activity.showError();
            ToastUtils.showToast(activity, msg.getMsg());
            // Example: a failed load of page 3 sets pageNo back to 2, so the next onLoadMore asks
            // for page 3 again. Page 1 is never decremented.
            if (activity.pageNo > 1) {
                activity.pageNo--;
            }
        }
        activity.refreshLater();
    }

    @Override
    public void onError(VolleyError error) {
        activity.showError();
        if (activity.pageNo > 1) {
            activity.pageNo--;
        }
        activity.refreshLater();
    }
}
