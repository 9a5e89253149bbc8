/*
 * Error listener for doRequest. It shows the generic API error toast, closes the loading dialog
 * only when this request opened one, and passes the error with its request code to the
 * TypedApiCallback captured when the request was built.
 */
package com.zallaro.runedu.upload;

import android.content.Context;

import com.zallaro.runedu.R;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.android.volley.Response;

class ApiErrorHandler implements Response.ErrorListener {
        final ApiRequester requester;
        private final Context context;
        private final  boolean dismissOnError;
        /**
         * The callback is held per request instead of being read from the requester, so each
         * failure goes to the callback that was passed with its own request, and setCallback has
         * no effect on it.
         */
        private final TypedApiCallback callback;
        private final int requestCode;

        ApiErrorHandler(ApiRequester requester, Context context, boolean dismissOnError, TypedApiCallback callback, int requestCode) {
                this.requester = requester;
                this.context = context;
                this.dismissOnError = dismissOnError;
                this.callback = callback;
                this.requestCode = requestCode;
        }


        @Override
        public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(this.context, this.context.getString(R.string.api_error));
                if (true == this.dismissOnError) {
                        this.requester.dismissLoading();
                }
                if (callback != null) {
                        callback.onError(requestCode, error);
                }
        }
}
