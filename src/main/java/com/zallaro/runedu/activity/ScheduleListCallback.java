/*
 * Loads the schedule list for the profile screen. On code 200 it reads the "data" string from the
 * reply, parses it into ScheduleDetails and passes it to scheduleAdapter with a visible count of
 * 2. It then shows the schedule section if any schedules came back, or the require-schedule
 * section if none did. A non-200 code, unparsable JSON or a network error hides the empty
 * placeholder and shows a toast.
 */
package com.zallaro.runedu.activity;

import android.view.View;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.TypedApiCallback;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class ScheduleListCallback implements TypedApiCallback<String> {
    final ShowPersonalProfileActivity activity;

    ScheduleListCallback(ShowPersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int requestCode, VolleyError error) {
        activity.findViewById(R.id.profile_empty).setVisibility(View.GONE);
        ToastUtils.showToast(activity, "网络连接失败");
    }

    @Override
    public void onSuccess(int requestCode, String data, Msg msg) {
        if (msg.getCode() == 200) {
            try {
                // A reply body that is not a JSON object throws here and goes to the catch below.
                JSONObject json = new JSONObject(data);
                String cachedData = json.optString("data");

                activity.schedules = JsonUtils.fromJsonType(cachedData, new ScheduleListTypeToken(this));
                // setItems clamps 2 to the list size, so at most two schedules show, and a null
                // list gives a count of zero.
                activity.scheduleAdapter.setItems(activity.schedules, 2);
                if (activity.schedules == null || activity.schedules.size() == 0) {
                    activity.findViewById(R.id.teach_schedule_layout).setVisibility(View.GONE);
                    activity.findViewById(R.id.require_schedule_layout).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(R.id.teach_schedule_layout).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.require_schedule_layout).setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                activity.findViewById(R.id.profile_empty).setVisibility(View.GONE);
                ToastUtils.showToast(activity, msg.getMsg());
                e.printStackTrace();
            }
        } else {
            activity.findViewById(R.id.profile_empty).setVisibility(View.GONE);
            ToastUtils.showToast(activity, msg.getMsg());
        }
    }
}
