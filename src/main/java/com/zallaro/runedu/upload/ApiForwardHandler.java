/*
 * Success listener for requestJson. It closes the dialog, requires a parseable "h" header, then
 * hands the whole reply, header included, to the requester's shared ApiCallback without any
 * code-based handling.
 */
package com.zallaro.runedu.upload;

import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class ApiForwardHandler implements Response.Listener<JSONObject> {
        final ApiRequester requester;
        private final  int requestCode;
        ApiForwardHandler(ApiRequester requester, int requestCode) {
                this.requester = requester;
                this.requestCode = requestCode;
        }

        public void onResponse(JSONObject response) {
                this.requester.dismissLoading();
                Msg msg = JsonUtils.fromJson(response.optString("h"), Msg.class);
                if (msg != null)
                        switch (msg.getCode()) {
                                default:
                                if (this.requester.callback != null)
                                        this.requester.callback.onSuccess(this.requestCode, response, msg);
                        }
                else if (this.requester.callback != null)
                        this.requester.callback.onError(new VolleyError("no message header"));
        }
}
