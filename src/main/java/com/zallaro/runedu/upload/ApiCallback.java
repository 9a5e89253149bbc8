/*
 * Untyped result contract held in ApiRequester's shared callback field: a parsed Msg header with
 * the JSON body, or a Volley error.
 */
package com.zallaro.runedu.upload;

import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public  interface ApiCallback {
    void onError(VolleyError error);

    void onSuccess(int requestCode, JSONObject data, Msg msg);

}
