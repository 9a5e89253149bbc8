/*
 * Handles the modify-course submission reply. Request code 1 with status 200 toasts a
 * pending-review message, posts two string events on the default EventBus and closes the screen.
 * Any other reply toasts the server message, and network errors are ignored.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.zallaro.runedu.vo.Msg;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class ModifCourseSubmitCallback implements ApiCallback {

    final ModifCourseActivity activity;

    ModifCourseSubmitCallback(ModifCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject data, Msg msg) {
        if (requestCode == 1 && msg.getCode() == 200) {
            ToastUtils.showToast(this.activity, "提交成功，请耐心等待系统审核");
            // Subscribers receive plain strings, so these literals must match what they compare
            // against.
            EventBus.getDefault().post("update_finish");
            EventBus.getDefault().post("UPDATE");
            this.activity.finish();
        } else {
            ToastUtils.showToast(this.activity, msg.getMsg());
        }
    }

    @Override
    public void onError(VolleyError error) {
    }

}
