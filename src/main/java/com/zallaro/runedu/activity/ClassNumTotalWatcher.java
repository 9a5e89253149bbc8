package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zallaro.runedu.vo.SchedulePackage;

/**
 * Keeps the package's class count in step with its field and refreshes the activity's total
 * prepay.
 */
class ClassNumTotalWatcher implements TextWatcher {
    final AddCourseInfoActivity activity;
    private final SchedulePackage schedulePackage;

    ClassNumTotalWatcher(AddCourseInfoActivity paramAddCourseInfoActivity, SchedulePackage paramSchedulePackage) {
        this.activity = paramAddCourseInfoActivity;
        this.schedulePackage = paramSchedulePackage;
    }

    public void afterTextChanged(Editable paramEditable) {
        // An emptied field sets the count to 0 but leaves the prepay text as it was.
        if (paramEditable.length() > 0) {
            this.schedulePackage.setClassNum(Integer.parseInt(paramEditable.toString()));
            String str = this.activity.priceEdit.getText().toString();
            if (!TextUtils.isEmpty(str) && !".".equals(str)) {
                double d1 = Double.parseDouble(str);
                double d2 = Integer.parseInt(paramEditable.toString());
                // Example: price "80", count "3" writes "240.0", since String.valueOf(double)
                // always keeps a decimal part.
                this.activity.prepayEdit.setText(String.valueOf(d1 * d2));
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
