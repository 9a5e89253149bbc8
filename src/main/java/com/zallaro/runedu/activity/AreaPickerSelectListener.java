/*
 * Applies a two-level district and street choice from the linked picker. It stores the street's id
 * as a string in areaId and shows the district and street names, space-separated, in
 * tradeAreaText.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.view.pickerview.LinkedOptionsSelectListener;

class AreaPickerSelectListener implements LinkedOptionsSelectListener {

    final AddCourseActivity activity;
    AreaPickerSelectListener(AddCourseActivity addCourseActivity) {
        this.activity = addCourseActivity;
    }
    @Override
    public void onOptionsSelected(int options1, int options2, int options3) {
        // options1 indexes districtList and streetLists together, options2 picks the street within
        // that district, and options3 is not read.
        activity.areaId = activity.streetLists.get(options1).get(options2).id + "";
        activity.tradeAreaText.setText(activity.districtList.get(options1).name +
                " " + activity.streetLists.get(options1).get(options2).name);
    }
}
