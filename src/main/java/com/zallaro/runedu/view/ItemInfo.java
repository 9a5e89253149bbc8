/*
 * Plain holder pairing a list item's id and position with its view.
 */
package com.zallaro.runedu.view;

import android.view.View;

class ItemInfo
{
    public long id;
    public int position;
    public View view;
}
