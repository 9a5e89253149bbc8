/*
 * Keeps a schedule package's class count in step with an edit field and, once a price has been
 * entered, fills the activity's prepay field with price times count. Only afterTextChanged does
 * any work; the other two TextWatcher hooks are empty.
 */
package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zallaro.runedu.vo.SchedulePackage;

class ClassNumTotalWatcher implements TextWatcher {
    final AddCourseInfoActivity activity;
    private final SchedulePackage schedulePackage;

    ClassNumTotalWatcher(AddCourseInfoActivity activity, SchedulePackage schedulePackage) {
        this.activity = activity;
        this.schedulePackage = schedulePackage;
    }

    public void afterTextChanged(Editable s) {
        // Empty text sets the count to 0 and leaves the prepay field as it is. Non-empty text must
        // be a plain integer, since parseInt throws on anything else. For example, price "12.5"
        // and count "4" give the prepay text "50.0".
        if (s.length() > 0) {
            this.schedulePackage.setClassNum(Integer.parseInt(s.toString()));
            String str = this.activity.priceEdit.getText().toString();
            // The "." check skips a price field that holds only a decimal point, because
            // parseDouble would reject it.
            if (!TextUtils.isEmpty(str) && !".".equals(str)) {
                double price = Double.parseDouble(str);
                double count = Integer.parseInt(s.toString());
                this.activity.prepayEdit.setText(String.valueOf(price * count));
            }
            return;
        }
        this.schedulePackage.setClassNum(0);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
