package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zallaro.runedu.utils.PreferenceUtils;

/**
 * Stores every edit of the teaching feature as the draft "feature".
 */
class FeatureWatcher implements TextWatcher {
    final AddCourseInfoActivity activity;

    FeatureWatcher(AddCourseInfoActivity paramAddCourseInfoActivity) {
        this.activity = paramAddCourseInfoActivity;
    }

    public void afterTextChanged(Editable paramEditable) {
        PreferenceUtils.put(this.activity, "feature", paramEditable.toString());
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
