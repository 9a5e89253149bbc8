/*
 * Runnable that rebuilds the pinned section header of its list view when run.
 */
package com.zallaro.runedu.view;

class SectionRefreshTask
implements Runnable
{
    final PinnedSectionListView listView;

    SectionRefreshTask(PinnedSectionListView listView)
    {
        this.listView = listView;
    }

    public void run()
    {
        this.listView.recreatePinnedSection();
    }
}
