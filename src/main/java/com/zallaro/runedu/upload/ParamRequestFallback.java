/*
 * AuthJsonRequest used by requestHttps. It returns the constructor's params map from getParams and
 * keeps the requester only as a field.
 */
package com.zallaro.runedu.upload;

import android.content.Context;

import com.zallaro.runedu.volley.toolbox.AuthJsonRequest;
import com.android.volley.Response;

import java.util.Map;

class ParamRequestFallback extends AuthJsonRequest {
        final ApiRequester requester;
        private final Map params;
        ParamRequestFallback(ApiRequester requester, Context context, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, Map params) {
                super(context, method, url, responseListener, errorListener);
                this.requester = requester;
                this.params = params;
        }

        /**
         * For GET, requestHttps has already put these params into the query string.
         */
        @Override
        protected Map<String, String> getParams() {
                return this.params;
        }

}
