package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zallaro.runedu.utils.PreferenceUtils;

/**
 * Stores every edit of the title as the draft "Subtitle".
 */
class SubtitleWatcher implements TextWatcher {
    final AddCourseInfoActivity activity;

    SubtitleWatcher(AddCourseInfoActivity paramAddCourseInfoActivity) {
        this.activity = paramAddCourseInfoActivity;
    }

    public void afterTextChanged(Editable paramEditable) {
        PreferenceUtils.put(this.activity, "Subtitle", paramEditable.toString());
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
