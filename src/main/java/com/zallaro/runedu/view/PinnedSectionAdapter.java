/*
 * List adapter that says which item view types act as pinned section headers.
 */
package com.zallaro.runedu.view;

import android.widget.ListAdapter;

public interface PinnedSectionAdapter extends ListAdapter
{
    boolean isItemViewPinned(int viewType);
}
