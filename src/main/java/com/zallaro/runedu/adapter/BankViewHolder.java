/*
 * Caches the name and check-icon views of one bank row so getView can rebind it without lookups.
 */
package com.zallaro.runedu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BankViewHolder {
    public TextView bankName;
    public ImageView selectedIcon;
    final BankAdapter adapter;

    BankViewHolder(BankAdapter adapter) {
        this.adapter = adapter;
    }
}
