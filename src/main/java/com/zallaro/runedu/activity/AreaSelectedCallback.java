package com.zallaro.runedu.activity;

import com.zallaro.runedu.view.AreaSelectListener;
import com.zallaro.runedu.vo.AreaInfo;

import java.util.ArrayList;

class AreaSelectedCallback implements AreaSelectListener {
    final AddCourseActivity activity;
    private final ArrayList list;

    AreaSelectedCallback(AddCourseActivity addCourseActivity, ArrayList arrayList) {
        this.activity = addCourseActivity;
        this.list = arrayList;
    }

    @Override
    public void onAreasSelected(ArrayList<AreaInfo> areaInfos) {
        // Any entry named 全部 selects every id in list and stops the loop.
        for (AreaInfo areaInfo : areaInfos) {
            if (areaInfo.name.equals("全部")) {
                activity.districtId = activity.getAllAreaIds(list);
                activity.areaNames = "全部";
                break;
            }
            // Otherwise districtId comes from all the selected areas, and getAreaIds stores their
            // names in areaNames. An empty selection changes nothing.
            activity.districtId = activity.getAreaIds(areaInfos);
        }
        activity.districtText.setText(activity.areaNames);
    }
}
