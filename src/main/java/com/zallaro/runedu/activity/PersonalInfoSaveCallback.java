/*
 * Handles the reply to saving personal info. On code 200 it stores the response JSON in
 * preferences under "com.key.personInfo" and reloads the profile. Other codes and network errors
 * show toasts.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class PersonalInfoSaveCallback implements ApiCallback {

    final ShowPersonalProfileActivity activity;

    PersonalInfoSaveCallback(ShowPersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject response, Msg msg) {
        if (msg.getCode() == 200) {
            // The whole response object is stored as one string.
            PreferenceUtils.put(activity, "com.key.personInfo", response.toString());
            activity.loadProfile();
        } else {
            // This toast uses fixed text, so the server's msg text is not shown on this path.
            ToastUtils.showToast(activity, "接口未完成");
        }
    }

    @Override
    public void onError(VolleyError error) {
        // An error without a cause, such as no network or a server error, shows the text alone.
        ToastUtils.showToast(activity, "网络出错" + (error.getCause() != null ? ":" + error.getCause() : ""));
    }
}
