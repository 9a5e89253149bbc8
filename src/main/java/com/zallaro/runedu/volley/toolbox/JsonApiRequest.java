/*
 * Passes its five constructor arguments straight to AuthJsonRequest and adds no behaviour, so
 * headers and parsing stay identical.
 */
package com.zallaro.runedu.volley.toolbox;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class JsonApiRequest extends AuthJsonRequest {
    public JsonApiRequest(Context context, int method, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(context, method, url, listener, errorListener);
    }
}
