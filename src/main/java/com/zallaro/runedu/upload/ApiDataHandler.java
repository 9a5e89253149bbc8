/*
 * Success listener for requestHttps. It closes the loading dialog, parses the reply's "h" field
 * into a Msg, forces a logout for a fixed set of codes, stores the raw "b" text in the app
 * attributes and passes "b" as a JSON object to the requester's shared ApiCallback. A reply
 * without a parseable header becomes an onError call.
 */
package com.zallaro.runedu.upload;

import android.content.Context;

import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.R;
import com.zallaro.runedu.activity.BaseActivity;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.Logger;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class ApiDataHandler implements Response.Listener<JSONObject> {

        final ApiRequester requester;
        private final Context context;
        private final  int requestCode;

        ApiDataHandler(ApiRequester requester, Context context, int requestCode) {
                this.requester = requester;
                this.context = context;
                this.requestCode = requestCode;
        }

        @Override
        public void onResponse(JSONObject response) {
                // Dismissing first closes the dialog on every reply, including one without a
                // header.
                this.requester.dismissLoading();

                Msg msg = JsonUtils.fromJson(response.optString("h"), Msg.class);
                if (msg != null) {
                        // Codes 10, 11, 14 to 19 and 1028 call forceLogout and then fall into case
                        // 12's break, and 1015 logs out the same way. Codes 20 and 21 are only
                        // logged. A logout needs the context to be a BaseActivity for the cast. In
                        // every case the callback still runs afterwards.
                        switch (msg.getCode()) {
                                case 10:
                                case 11:
                                case 14:
                                case 15:
                                case 16:
                                case 17:
                                case 18:
                                case 19:
                                case 1028:
                                        ((BaseActivity) this.context).forceLogout();
                                case 12:
                                        break;
                                case 20:
                                        Logger.logError(context.getString(R.string.request_param_error) + "code:" + msg.getCode());
                                        break;
                                case 21:
                                        Logger.logError(context.getString(R.string.need_init_password) + "code:" + msg.getCode());
                                        break;
                                case 1015:
                                        ((BaseActivity) context).forceLogout();
                                default:
                                        break;
                        }

                        // The value is stored as text through optString, so a missing "b" stores
                        // "".
                        MyApp.getInstance().getAttributes().put("b",response.optString("b"));

                        // optJSONObject returns null when "b" is missing or is not an object, for
                        // example an array, so callbacks must accept a null body.
                        JSONObject bJson=response.optJSONObject("b");

                        // The callback is read from the requester when the reply arrives, so a
                        // setCallback call made after sending changes who receives this reply.
                        if (requester.callback != null) {
                                requester.callback.onSuccess(requestCode,  bJson, msg);
                        }
                } else if (requester.callback != null) {
                        requester.callback.onError(new VolleyError("no message header"));
                }
        }

}
