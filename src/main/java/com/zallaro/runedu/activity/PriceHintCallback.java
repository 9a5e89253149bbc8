package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class PriceHintCallback implements ApiCallback {
    final AddCourseInfoActivity activity;

    PriceHintCallback(AddCourseInfoActivity paramAddCourseInfoActivity) {
        this.activity = paramAddCourseInfoActivity;
    }

    public void onError(VolleyError paramVolleyError) {
    }

    public void onSuccess(int paramInt, JSONObject paramJSONObject, Msg paramMsg) {
        // optString returns "" when "price" is absent, giving "提供元试听课".
        String str = paramJSONObject.optString("price");
        this.activity.trialView.setText("提供" + str + "元试听课");
    }
}
