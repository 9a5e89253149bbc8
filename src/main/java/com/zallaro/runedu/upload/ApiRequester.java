/*
 * Builds API URLs and sends Volley requests in three ways that differ in how results come back.
 * doRequest and request give each request its own TypedApiCallback and pass "b" as text.
 * requestHttps and requestHttp report through the shared callback field set by setCallback and
 * pass "b" as a JSON object. requestJson forwards the whole reply to that shared field. Every path
 * except requestJson first checks connectivity and cancels earlier requests with the same tag, or
 * with the context when there is no tag. All three paths can show a loading dialog held in one
 * field per instance and queue the request through VolleyManager.
 */
package com.zallaro.runedu.upload;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.Logger;
import com.zallaro.runedu.view.ProgressDialogs;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.zallaro.runedu.volley.toolbox.AuthJsonRequest;
import com.zallaro.runedu.volley.toolbox.JsonApiRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ApiRequester {

    public static String buildUrl(String path, int scheme, int category) {
        StringBuilder builder = new StringBuilder();
        if (scheme == 1 || scheme == 2) {
            builder.append("https://");
        }
        // the environment is fixed at 1; the other branches are never taken
        switch (1) {
            case 1:
                builder.append("www.api-prod.example/api/");
                break;
            case 2:
                builder.append("www.api-stage.example/api/");
                break;
            case 3:
                builder.append("www.api-qa.example/api/");
                break;
            case 4:
                builder.append("www.api-preview.example/api/");
                break;
            default:
                builder.append("www.api-qa.example/");
                break;
        }

        if (category == 1) {
            builder.append("teacher");
        } else if (category == 2) {
            builder.append("cbs");
        } else if (category == 3) {
            builder.append("group");
        } else if (category == 4) {
            builder.append("student");
        }
        // The path is appended exactly as given, so it must start with "/" to stay apart from
        // "v2".
        builder.append(File.separator).append("v2").append(path);
        return builder.toString();
    }


    public static String buildUrl(String path, String scheme) {
        StringBuilder builder = new StringBuilder();
        builder.append("http://".equalsIgnoreCase(scheme) ? "https://" : scheme);
        // the environment is fixed at 1; the other branches are never taken
        switch (1) {
            case 1:
                builder.append("www.api-prod.example/api/");
                break;
            case 2:
                builder.append("www.api-stage.example/api/");
                break;
            case 3:
                builder.append("www.api-qa.example/api/");
                break;
            case 4:
                builder.append("www.api-preview.example/api/");
                break;
            default:
                builder.append("www.api-qa.example/");
                break;
        }

        if (!path.contains("upload") && !path.contains("sms")) {
            builder.append("teacher");
        } else {
            builder.append("cbs");
        }
        builder.append(File.separator).append("v2").append(path);
        return builder.toString();
    }


    /**
     * The success listeners call this on every reply; with no dialog held, it only clears the
     * field.
     */
    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Nulling the field, also for a dialog already closed by the back key, lets the next
        // showLoading build a fresh dialog.
        loadingDialog = null;
    }

    /**
     * Passes all its arguments straight to doRequest.
     */
    public void request(Context context, int requestCode, int method, int scheme, String path, int category, Map<String, String> params, Object tag, boolean isLoadDlg, TypedApiCallback callback) {
        doRequest(context, requestCode, method, scheme, path, category, params, tag, isLoadDlg, callback);
    }

    /**
     * With no network, it shows a toast, reports an empty VolleyError through the callback and
     * queues nothing.
     */
    public void doRequest(Context context, int requestCode, int method, int scheme, String path, int category, Map<String, String> params, Object tag, boolean isLoadDlg, TypedApiCallback callback) {
        if (!isNetworkAvailable(context)) {
            ToastUtils.showToast(context, context.getString(R.string.network_unavailable));
            if (callback != null) {
                callback.onError(requestCode, new VolleyError());
            }
        } else {
            // Cancelling by the same tag first means a new request drops any pending one from the
            // same tag or screen, and Volley delivers nothing for a cancelled request, so only the
            // latest reply arrives.
            VolleyManager.cancel(tag != null ? tag : context);
            if (isLoadDlg) {
                showLoading(context);
            }

            String url = buildUrl(path, scheme, category);
            Logger.logTagged("ApiDebug", "======================= url ===================");
            Logger.logTagged("ApiDebug", url);
            // Params go into the query string only for method 0, Volley's GET. They are also
            // handed to the request object, whose getParams returns them.
            if (params != null && method == 0) {
                //拼接url
                url = appendParams(url, params, "UTF-8");
                Logger.logTagged("ApiDebug", "带参数后的===========" + url);
            }

            AuthJsonRequest request = new ParamRequest(this, context, method, url,
                    new ApiResponseHandler(this, context, callback, requestCode),
                    new ApiErrorHandler(this, context, isLoadDlg, callback, requestCode),
                    params);
            request.setShouldCache(false);
            request.setTag(tag != null ? tag : context);
            // The first timeout is 10000 ms with up to 3 retries. Volley adds timeout times the
            // multiplier after each failure, so with 1.0 the attempts wait 10, 20, 40 and 80 s,
            // about 150 s in all before the error listener runs.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0F));
            // A null tag here keeps the tag set on the request just above.
            VolleyManager.add(request, null);
        }
    }

    /**
     * One dialog per requester instance; a non-null value means a dialog was created and
     * dismissLoading has not run since.
     */
    private Dialog loadingDialog;
    /**
     * Package-private so the listener classes read it directly when a reply arrives; doRequest
     * does not use it.
     */
    ApiCallback callback;


    public void requestHttp(Context context, int requestCode, int method, String path, Map<String, String> params, Object tag) {
        requestHttps(context, requestCode, method, "https://", path, params, tag, true);
    }

    public void requestHttp(Context context, int requestCode, int method, String path, Map<String, String> params, Object tag, boolean isLoadDlg) {
        requestHttps(context, requestCode, method, "https://", path, params, tag, isLoadDlg);
    }

    public void requestHttps(Context context, int requestCode, int method, String scheme, String path, Map<String, String> params, Object tag) {
        requestHttps(context, requestCode, method, "https://", path, params, tag, true);
    }

    /**
     * Follows the same steps as doRequest, but a no-network error goes to the shared callback and
     * the reply is handled by ApiDataHandler and ApiErrorDelegate.
     */
    public void requestHttps(Context context, int requestCode, int method, String scheme, String path, Map<String, String> params, Object tag, boolean isLoadDlg) {
        if (!isNetworkAvailable(context)) {
            ToastUtils.showToast(context, context.getString(R.string.network_unavailable));
            if (callback != null) {
                callback.onError(new VolleyError());
            }
        } else {
            VolleyManager.cancel(tag != null ? tag : context);
            if (isLoadDlg) {
                showLoading(context);
            }

            String url = buildUrl(path, scheme);
            Logger.logTagged("URL", "======================= url ===================");
            Logger.logTagged("URL", url);
            if (params != null && method == 0) {
                //拼接url
                url = appendParams(url, params, "UTF-8");
                Logger.logTagged("ApiDebug", "带参数后的===========" + url);
            }

            if (params != null) {
                Logger.logTagged("params", params.toString());
            }

            AuthJsonRequest request = new ParamRequestFallback(this, context, method, url,
                    new ApiDataHandler(this, context, requestCode),
                    new ApiErrorDelegate(this, context, isLoadDlg),
                    params);
            request.setShouldCache(false);
            request.setTag(tag != null ? tag : context);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0F));
            VolleyManager.add(request, null);
        }
    }

    /**
     * There is no connectivity check and no cancel of earlier requests, the dialog is always
     * shown, and the tag is used as given, even when it is null. Params are never added to the
     * URL; they reach the request only through JsonParamRequest.
     */
    public void requestJson(Context context, int requestCode, int method, String path,
                            Map<String, String> params, Object tag) {
        showLoading(context);
        String url = buildUrl(path, "https://");
        Logger.logTagged("ApiDebug", "======================= url ===================");
        Logger.logTagged("ApiDebug", url);
        JsonApiRequest request = new JsonParamRequest(this, context, method, url,
                new ApiForwardHandler(this, requestCode), new ApiErrorNotifier(this, context), params);
        request.setShouldCache(false);
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0F));
        VolleyManager.add(request, null);
    }

    public void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns false when the connectivity service is missing, when there is no active network, or
     * when the active network is not available; getActiveNetworkInfo needs the
     * ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean flag;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            flag = false;
        } else {
            NetworkInfo info = manager.getActiveNetworkInfo();
            flag = (info != null) && (info.isAvailable());
        }
        return flag;
    }


    /**
     * A dialog is created only when none is held, so a second request made while one is showing
     * keeps the first dialog and its text.
     */
    protected void showLoading(Context context, String txt) {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialogs.createLoadingDialog(context, txt);
            loadingDialog.show();
        }
    }

    protected void showLoading(Context context) {
        showLoading(context, null);
    }

    /**
     * @param params Parameter dictionary
     * @param charset The encoding to use
     * @return URL with encoded parameters
     */
    private String appendParams(String url, Map<String, String> params, String charset) {
        // For example, {"token": "a b"} turns "…/upload/url" into "…/upload/url?token=a+b&",
        // because URLEncoder writes a space as "+". The trailing "&" stays, and an empty map
        // leaves a bare "?". UTF-8 is always supported, so the catch is not reached for the
        // charset passed here.
        StringBuilder encodedParams = new StringBuilder();
        try {
            //拼接参数
            encodedParams.append(url).append("?");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), charset));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), charset));
                encodedParams.append('&');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + charset, uee);
        }
    }
}
