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

    PrepayAmountWatcher(AddCourseInfoActivity paramAddCourseInfoActivity, EditText paramEditText, SchedulePackage paramSchedulePackage) {
        this.activity = paramAddCourseInfoActivity;
        this.editText = paramEditText;
        this.schedulePackage = paramSchedulePackage;
    }

    public void afterTextChanged(Editable paramEditable) {
        if (paramEditable.length() > 0) {
            this.schedulePackage.setPrepayAmountPrice(this.activity.trimDecimal(paramEditable.toString(), this.editText));
            return;
        }
        this.schedulePackage.setPrepayAmountPrice("");
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
