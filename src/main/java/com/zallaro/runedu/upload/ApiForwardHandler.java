package com.zallaro.runedu.upload;

import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class ApiForwardHandler implements Response.Listener<JSONObject> {
        final ApiRequester requester;
        private final  int requestCode;
        ApiForwardHandler(ApiRequester paramApiRequester, int paramInt) {
                this.requester = paramApiRequester;
                this.requestCode = paramInt;
        }

        public void onResponse(JSONObject paramJSONObject) {
                this.requester.dismissLoading();
                Msg localMsg = JsonUtils.fromJson(paramJSONObject.optString("h"), Msg.class);
                if (localMsg != null)
                        switch (localMsg.getCode()) {
                                default:
                                if (this.requester.callback != null)
                                        this.requester.callback.onSuccess(this.requestCode, paramJSONObject, localMsg);
                        }
                else if (this.requester.callback != null)
                        this.requester.callback.onError(new VolleyError("no message header"));
        }
}
