/*
 * Filters ChatFragment's visible list with the lower-cased search text after each edit; the two
 * earlier text callbacks do nothing.
 */
package com.zallaro.runedu.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class SearchWatcher implements TextWatcher {
    private final ChatFragment fragment;

    SearchWatcher(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toLowerCase without a locale follows the device's default locale.
        ChatFragment.filter(fragment, s.toString().toLowerCase());
    }
}
