/*
 * Keeps a package's class count in step with its field. When the shared price field holds a usable
 * number, it also writes price times count into the row's own total field. The price is read from
 * the activity's priceEdit on each count edit.
 */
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
class ClassNumWatcher implements TextWatcher {
    final AddCourseInfoActivity activity;
    private final EditText editText;
    private final SchedulePackage schedulePackage;

    ClassNumWatcher(AddCourseInfoActivity activity, SchedulePackage schedulePackage, EditText editText) {
        this.activity = activity;
        this.schedulePackage = schedulePackage;
        this.editText = editText;
    }

    public void afterTextChanged(Editable s) {
        // Clearing the field sets the count to 0; the row's total text is left unchanged.
        if (s.length() > 0) {
            // Integer.parseInt throws on text that is not a whole number in int range, so this
            // relies on the field holding only digits.
            this.schedulePackage.setClassNum(Integer.parseInt(s.toString()));
            String str = this.activity.priceEdit.getText().toString();
            // An empty price or a lone "." would make Double.parseDouble throw, so both cases skip
            // the total.
            if (!TextUtils.isEmpty(str) && !".".equals(str)) {
                double price = Double.parseDouble(str);
                // The count is parsed a second time into a double, so the product is computed in
                // floating point.
                double count = Integer.parseInt(s.toString());
                // Example: price "50", count "2" writes "100.0".
                this.editText.setText(String.valueOf(price * count));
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
