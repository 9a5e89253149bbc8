/*
 * Success listener for doRequest. It closes the loading dialog, reads the "h" header into a Msg,
 * forces a logout for a fixed set of codes and gives the request's own TypedApiCallback the "b"
 * field as text. The callback still runs after a forced logout.
 */
package com.zallaro.runedu.upload;

import android.content.Context;

import com.zallaro.runedu.R;
import com.zallaro.runedu.activity.BaseActivity;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.Logger;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Parses the "h" header into Msg. If it is missing or unparseable, the callback's onError is called.
 */
class ApiResponseHandler implements Response.Listener<JSONObject> {
    final ApiRequester requester;
    private final Context context;
    private final TypedApiCallback callback;
    private final  int requestCode;

    ApiResponseHandler(ApiRequester requester, Context context, TypedApiCallback callback, int requestCode) {
        this.requester = requester;
        this.context = context;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(JSONObject response) {
       // Dismissing first closes the dialog on every reply, with or without a header.
       requester.dismissLoading();
        Msg msg = JsonUtils.fromJson(response.optString("h"), Msg.class);
        if (msg != null) {
            String str=null;
            // Code 12 logs out here too, unlike ApiDataHandler. Every logout branch casts the
            // context to BaseActivity, so these codes require an activity context.
            switch (msg.getCode()) {
                case 10:
                case 11:
                case 12:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 1028:
                    ((BaseActivity)context).forceLogout();
                    break;
                // Codes 20 and 21 are only logged, and the reply still reaches onSuccess.
                case 20:
                    Logger.logError(context.getString(R.string.request_param_error) + "code:" + msg.getCode());
                    break;
                case 21:
                    Logger.logError(context.getString(R.string.need_init_password) + "code:" + msg.getCode());
                    break;
                case 1015:
                    ((BaseActivity)context).forceLogout();
                    break;
                default:
                    break;
            }
            // optString gives "" when "b" is missing and the JSON text when "b" is an object or
            // array, so callbacks must parse it themselves.
            str = response.optString("b");
            if (callback != null)
                callback.onSuccess(requestCode, str, msg);
        } else if (callback != null) {
            callback.onError(requestCode, new VolleyError("no message header"));
        }
    }
}
