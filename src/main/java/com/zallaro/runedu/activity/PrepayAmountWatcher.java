/*
 * Used for each extra package row with that row's total field, and by PrepayWatcher for the first
 * package. Non-empty text is passed to the activity's trimDecimal together with the field, and the
 * result is stored as the package's prepay price. An empty field stores "" rather than zero, so an
 * empty total stays distinct from a total of 0.
 */
package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zallaro.runedu.vo.SchedulePackage;

/**
 * Keeps a package's total price in step with its field, trimmed by trimDecimal.
 */
class PrepayAmountWatcher implements TextWatcher {
    final AddCourseInfoActivity activity;
    private final EditText editText;
    private final SchedulePackage schedulePackage;

    PrepayAmountWatcher(AddCourseInfoActivity activity, EditText editText, SchedulePackage schedulePackage) {
        this.activity = activity;
        this.editText = editText;
        this.schedulePackage = schedulePackage;
    }

    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            this.schedulePackage.setPrepayAmountPrice(this.activity.trimDecimal(s.toString(), this.editText));
            return;
        }
        this.schedulePackage.setPrepayAmountPrice("");
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
