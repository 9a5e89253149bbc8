/*
 * Parses the area tree for AddCourseActivity and flattens it into two parallel lists. districtList
 * holds each district, and streetLists at the same index holds that district's child areas. Mode 2
 * then opens the street picker and mode 3 the area dialog. A rejected reply shows the server
 * message.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.TypedApiCallback;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.AreaInfo;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import java.util.ArrayList;

class AreaListCallback implements TypedApiCallback {
    final AddCourseActivity activity;
    private final int mode;

    AreaListCallback(AddCourseActivity addCourseActivity, int mode) {
        this.activity = addCourseActivity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(int requestCode, Object response, Msg msg) {
        // Parsing runs before the codes are checked, so areaList is replaced even when the reply
        // is rejected.
        activity.areaList = JsonUtils.fromJsonType(response.toString(), new AreaListTypeToken(this));
        if (requestCode == 1 && msg.getCode() == 200) {
            // Only the first top-level area and its first child are walked, and that child's
            // children become the districts.
            for (AreaInfo child : activity.areaList.get(0).areas.get(0).areas) {
                activity.districtList.add(child);
                ArrayList<AreaInfo> list = new ArrayList<>();
                for (AreaInfo childArea : child.areas) {
                    list.add(childArea);
                }
                activity.streetLists.add(list);
            }
            if (mode == 2) {
                activity.showStreetPicker();
            } else if (mode == 3) {
                activity.showAreaDialog();
            }
        } else {
            ToastUtils.showToast(activity, msg.getMsg());
        }
    }

    @Override
    public void onError(int requestCode, VolleyError error) {

    }
}
