package com.zallaro.runedu.upload;

import android.content.Context;

import com.zallaro.runedu.volley.toolbox.z;
import com.zallaro.runedu.volley.x;
import com.zallaro.runedu.volley.y;

import java.util.Map;

class JsonParamRequest extends z {
        final ApiRequester requester;
        private final  Map params;
        JsonParamRequest(ApiRequester paramApiRequester, Context paramContext, int paramInt, String paramString, y responseListener, x errorListener, Map paramMap) {
                super(paramContext, paramInt, paramString, responseListener, errorListener);
               this.requester = paramApiRequester;
               this.params = paramMap;
        }

        @Override
        protected Map<String, String> a() {
                return this.params;
        }
}
