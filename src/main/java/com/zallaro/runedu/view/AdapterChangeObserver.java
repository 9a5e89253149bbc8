/*
 * Watches a list adapter's data and rebuilds the pinned section header of the owning
 * PinnedSectionListView whenever the data changes or is invalidated.
 */
package com.zallaro.runedu.view;

import android.database.DataSetObserver;

class AdapterChangeObserver
extends DataSetObserver
{
    final PinnedSectionListView listView;

    AdapterChangeObserver(PinnedSectionListView listView)
    {
        super();
        this.listView = listView;
    }

    public void onChanged()
    {
        listView.recreatePinnedSection();
    }

    public void onInvalidated()
    {
        listView.recreatePinnedSection();
    }
}
