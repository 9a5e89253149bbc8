/*
 * Receives the reply to the class-confirm request started by OrderListAdapter.confirmClass.
 */
package com.zallaro.runedu.adapter;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class ConfirmResponseHandler implements ApiCallback {
    final OrderListAdapter adapter;

    ConfirmResponseHandler(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(int code, JSONObject resultObj, Msg msg) {
        // Success is judged by the code inside msg being 200, not by the code argument. On success
        // the update listener reloads the orders, and any other code, or a network error, shows
        // the same failure toast.
        if (msg.getCode() == 200) {
            adapter.fragment.onUpdate();
        } else {
            ToastUtils.showToast(adapter.context, "确认失败");
        }
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtils.showToast(adapter.context, "确认失败");
    }
}
