/*
 * Shows the trial-lesson price from the server reply in the activity's trial view; errors are
 * ignored, so the view keeps its previous text.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class PriceHintCallback implements ApiCallback {
    final AddCourseInfoActivity activity;

    PriceHintCallback(AddCourseInfoActivity activity) {
        this.activity = activity;
    }

    public void onError(VolleyError error) {
    }

    public void onSuccess(int requestCode, JSONObject response, Msg msg) {
        // optString returns "" when "price" is absent, so the text then shows no number.
        String str = response.optString("price");
        this.activity.trialView.setText("提供" + str + "元试听课");
    }
}
