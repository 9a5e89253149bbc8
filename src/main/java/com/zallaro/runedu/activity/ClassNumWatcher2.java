package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zallaro.runedu.vo.SchedulePackage;

/**
 * Same as ClassNumTotalWatcher, but writes the product into the EditText it was given, so each
 * package row can show its own total.
 */
class ClassNumWatcher2 implements TextWatcher {
    final AddCourseInfoActivity activity;
    private final EditText editText;
    private final SchedulePackage schedulePackage;

    ClassNumWatcher2(AddCourseInfoActivity paramAddCourseInfoActivity, SchedulePackage paramSchedulePackage, EditText paramEditText) {
        this.activity = paramAddCourseInfoActivity;
        this.schedulePackage = paramSchedulePackage;
        this.editText = paramEditText;
    }

    public void afterTextChanged(Editable paramEditable) {
        // Clearing the field sets the count to 0; the row's total text is left unchanged.
        if (paramEditable.length() > 0) {
            this.schedulePackage.setClassNum(Integer.parseInt(paramEditable.toString()));
            String str = this.activity.priceEdit.getText().toString();
            if (!TextUtils.isEmpty(str) && !".".equals(str)) {
                double d1 = Double.parseDouble(str);
                double d2 = Integer.parseInt(paramEditable.toString());
                // Example: price "50", count "2" writes "100.0".
                this.editText.setText(String.valueOf(d1 * d2));
            }
            return;
        }
        this.schedulePackage.setClassNum(0);
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
