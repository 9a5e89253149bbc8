/*
 * Forwards scroll events to the list's delegate listener, then decides on each scroll whether a
 * pinned section header should show. If the first visible item is itself a section, the header is
 * dropped when that item sits flush with the top padding and kept otherwise. Otherwise the section
 * found for that item is pinned, or the header is dropped when no section is found.
 */
package com.zallaro.runedu.view;

import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener
implements android.widget.AbsListView.OnScrollListener
{
    final PinnedSectionListView listView;

    PinnedSectionScrollListener(PinnedSectionListView listView)
    {
        this.listView = listView;
    }

    public void onScrollStateChanged(AbsListView view,int scrollState)
    {
        if (listView.delegateScrollListener != null)
        {
            listView.delegateScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (listView.delegateScrollListener != null)
        {
            listView.delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        ListAdapter adapter = listView.getAdapter();
        // With no adapter or no visible rows there is nothing to decide, and the current header
        // state is left as it is.
        if ((adapter != null) && (visibleItemCount != 0))
        {
            if (PinnedSectionListView.isItemViewTypePinned(adapter, adapter.getItemViewType(firstVisibleItem)))
            {
                // the first visible item is itself a section
                if (listView.getChildAt(0).getTop() == listView.getPaddingTop())
                {
                    listView.destroyPinnedSection();
                }
                else
                {
                    listView.ensurePinnedSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
                }
            }
            else
            {
                int firstPinnedPosition = listView.findSectionPosition(firstVisibleItem);
                // A negative result means no section was found for the first visible item.
                if (firstPinnedPosition > -1)
                {
                    listView.ensurePinnedSection(firstPinnedPosition, firstVisibleItem, visibleItemCount);
                }
                else
                {
                    listView.destroyPinnedSection();
                }
            }
        }
    }
}
