package com.zallaro.runedu.upload;

import android.content.Context;

import com.zallaro.runedu.volley.toolbox.x;
import com.android.volley.Response;

import java.util.Map;

class ParamRequest extends x {
    final ApiRequester requester;

    private final Map params;

    ParamRequest(ApiRequester paramApiRequester, Context paramContext, int paramInt, String paramString, Response.Listener responseListener, Response.ErrorListener errorListener, Map paramMap) {
        super(paramContext, paramInt, paramString, responseListener, errorListener);
        this.requester = paramApiRequester;
        this.params = paramMap;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }
}
