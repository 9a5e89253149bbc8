/*
 * Stores a picked date on the date edit, formatted with the pattern yyyy-MM-dd HH:mm:ss, then has
 * it refresh its shown text from that string.
 */
package com.zallaro.runedu.view;

import com.zallaro.runedu.utils.DateUtils;
import com.zallaro.runedu.view.pickerview.DateSelectListener;

import java.util.Date;

class DatePickCallback
implements DateSelectListener
{
    final ViewDateEdit dateEdit;

    DatePickCallback(ViewDateEdit dateEdit)
    {
        super();
        this.dateEdit = dateEdit;
    }

    @Override
    public void onDatePicked(Date date)
    {
        dateEdit.selectedDate = DateUtils.format(date, "yyyy-MM-dd HH:mm:ss");
        dateEdit.updateText();
    }
}
