/*
 * Handles the reply to a course submission. On success it clears the draft kept in preferences,
 * notifies subscribers through EventBus and closes the activity; any other reply shows the
 * server's message. Errors are ignored.
 */
package com.zallaro.runedu.activity;

import com.google.gson.Gson;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class SubmitCourseCallback implements ApiCallback {
    final AddCourseInfoActivity activity;

    SubmitCourseCallback(AddCourseInfoActivity activity) {
        this.activity = activity;
    }

    public void onError(VolleyError error) {
    }

    public void onSuccess(int requestCode, JSONObject response, Msg msg) {
        // Both request code 5 and message code 200 are required; any other reply, including code
        // 200 on another request code, only shows msg's text as a toast.
        if ((requestCode == 5) && (msg.getCode() == 200)) {
            this.activity.packages.clear();
            // Serialising the now empty list stores "[]" under "package", so a later read yields
            // an empty list instead of the old draft.
            String str = new Gson().toJson(this.activity.packages);
            PreferenceUtils.put(this.activity, "package", str);
            PreferenceUtils.put(this.activity, "Subtitle", "");
            PreferenceUtils.put(this.activity, "schooltime", "");
            PreferenceUtils.put(this.activity, "feature", "");
            PreferenceUtils.put(this.activity, "price", "");
            PreferenceUtils.put(this.activity, "offer", Boolean.valueOf(true));
            ToastUtils.showToast(this.activity, "提交成功，请耐心等待系统审核");
            // Both events are posted before finish() is called on this activity.
            EventBus.getDefault().post("finish");
            EventBus.getDefault().post("UPDATE");
            this.activity.finish();
            return;
        }
        ToastUtils.showToast(this.activity, msg.getMsg());
    }
}
