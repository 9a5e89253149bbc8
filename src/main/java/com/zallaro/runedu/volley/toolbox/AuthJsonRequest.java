/*
 * Sends a Volley request carrying the app's stored token as an x-auth-token header, decodes the
 * reply body with the charset the response headers name, or UTF-8 when none is named, into a
 * JSONObject, and hands that to the listener. Undecodable text or invalid JSON becomes a
 * ParseError, which Volley routes to the error listener instead.
 */
package com.zallaro.runedu.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zallaro.runedu.MyApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class AuthJsonRequest extends Request<JSONObject> {
    private final Response.Listener<JSONObject> listener;

    public AuthJsonRequest(Context context, int method, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // The token is read each time Volley asks for the headers, not when the request object is
        // built.
        String token = MyApp.getInstance().getToken();
        // A null or empty token sends no header at all rather than an empty one.
        if (!TextUtils.isEmpty(token)) {
            headers.put("x-auth-token", token);
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // parseCacheHeaders keeps the response's cache rules attached to the parsed result.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
