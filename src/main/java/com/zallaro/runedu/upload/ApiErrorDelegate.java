/*
 * Error listener for requestHttps. It shows the generic API error toast, closes the loading dialog
 * only when this request asked for one, and forwards the error to the requester's shared
 * ApiCallback.
 */
package com.zallaro.runedu.upload;

import android.content.Context;

import com.zallaro.runedu.R;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.android.volley.Response;

class ApiErrorDelegate implements Response.ErrorListener {
        final ApiRequester requester;
        private final Context context;
        private final  boolean dismissOnError;
        ApiErrorDelegate(ApiRequester requester, Context context, boolean dismissOnError) {
                this.requester = requester;
                this.context = context;
                this.dismissOnError = dismissOnError;

        }

        public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(this.context, this.context.getString(R.string.api_error));
                // The flag mirrors isLoadDlg, so a request that showed no dialog does not close
                // one opened by another request on the same requester.
                if (true == this.dismissOnError) {
                        this.requester.dismissLoading();
                }
                if (this.requester.callback != null) {
                        this.requester.callback.onError(error);
                }
        }
}
