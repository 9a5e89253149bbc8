package com.zallaro.runedu.upload;

import android.content.Context;

import com.zallaro.runedu.volley.toolbox.x;
import com.zallaro.runedu.volley.y;

import java.util.Map;

class ParamRequest extends x {
    final ApiRequester requester;

    private final Map params;

    ParamRequest(ApiRequester paramApiRequester, Context paramContext, int paramInt, String paramString, y responseListener, com.zallaro.runedu.volley.x errorListener, Map paramMap) {
        super(paramContext, paramInt, paramString, responseListener, errorListener);
        this.requester = paramApiRequester;
        this.params = paramMap;
    }

    @Override
    protected Map<String, String> a() {
        return this.params;
    }
}
