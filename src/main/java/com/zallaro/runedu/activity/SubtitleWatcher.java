/*
 * Saves the title field of AddCourseInfoActivity to preferences under the case-sensitive key
 * "Subtitle" after each change, keeping the draft in step with the field.
 */
package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zallaro.runedu.utils.PreferenceUtils;

/**
 * Stores every edit of the title as the draft "Subtitle".
 */
class SubtitleWatcher implements TextWatcher {
    final AddCourseInfoActivity activity;

    SubtitleWatcher(AddCourseInfoActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        // An emptied field is stored as an empty string.
        PreferenceUtils.put(this.activity, "Subtitle", s.toString());
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
