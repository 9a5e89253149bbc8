package com.zallaro.runedu.view;

/**
 * Rebuilds the pinned section when it runs.
 */
class SectionRefreshTask
implements Runnable
{
    final PinnedSectionListView listView;

    SectionRefreshTask(PinnedSectionListView pinnedsectionlistview)
    {
        this.listView = pinnedsectionlistview;
    }

    public void run()
    {
        this.listView.recreatePinnedSection();
    }
}
