package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zallaro.runedu.utils.PreferenceUtils;

/**
 * Stores every edit of the class time as the draft "schooltime".
 */
class SchoolTimeWatcher implements TextWatcher {
    final AddCourseInfoActivity activity;

    SchoolTimeWatcher(AddCourseInfoActivity paramAddCourseInfoActivity) {
        this.activity = paramAddCourseInfoActivity;
    }

    public void afterTextChanged(Editable paramEditable) {
        PreferenceUtils.put(this.activity, "schooltime", paramEditable.toString());
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
