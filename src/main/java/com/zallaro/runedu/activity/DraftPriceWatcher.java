/*
 * Saves the price field as a draft on every edit. When a class count is present, it also refreshes
 * the first package's prepay total from price times count. The draft goes into the PreferenceUtils
 * store under "price", the same store where FeatureWatcher keeps "feature", so the value outlives
 * the screen.
 */
package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zallaro.runedu.utils.PreferenceUtils;

class DraftPriceWatcher implements TextWatcher {
    final AddCourseInfoActivity activity;

    DraftPriceWatcher(AddCourseInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores every edit, including an empty string, as the draft price.
     */
    public void afterTextChanged(Editable s) {
        PreferenceUtils.put(this.activity, "price", s.toString());
        // Prepay is recomputed only when both price and class count are non-empty and the price is
        // more than a lone ".". Example: price "12.5", count "4" gives "50.0".
        if ((s.length() > 0) && !".".equals(s.toString()) && (!TextUtils.isEmpty(this.activity.classCountEdit.getText().toString()))) {
            // Integer.parseInt throws NumberFormatException if the count text is not a whole
            // number; the price uses Double.parseDouble.
            double d = Integer.parseInt(this.activity.classCountEdit.getText().toString());
            // Writing prepayEdit replaces whatever total the user had typed there.
            this.activity.prepayEdit.setText(String.valueOf(d * Double.parseDouble(s.toString())));
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
