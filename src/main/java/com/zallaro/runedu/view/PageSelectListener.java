/*
 * Callback reporting the index of a newly selected page.
 */
package com.zallaro.runedu.view;

public interface PageSelectListener {
    public void onPageSelected(int index);
}
