/*
 * Error listener for requestJson. It always closes the loading dialog, since requestJson always
 * shows one, then shows the generic error toast and forwards the error to the requester's shared
 * ApiCallback.
 */
package com.zallaro.runedu.upload;

import android.content.Context;

import com.zallaro.runedu.R;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.android.volley.Response;

class ApiErrorNotifier implements Response.ErrorListener {
        final ApiRequester requester;
        private final Context context;
        ApiErrorNotifier(ApiRequester requester, Context context) {
                this.requester = requester;
                this.context = context;
        }
        public void onErrorResponse(VolleyError error) {
                this.requester.dismissLoading();
                ToastUtils.showToast(this.context, this.context.getString(R.string.api_error));
                // With no callback set, the toast is the only sign of the failure.
                if (this.requester.callback != null)
                        this.requester.callback.onError(error);
        }
}
