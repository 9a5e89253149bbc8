/*
 * Base ListView adapter for ShowPersonalProfileActivity that shows only the first visibleCount
 * items of its list and leaves row building to subclasses through buildItemView. setItems and
 * setVisibleCount clamp the count to the list size and notify the list. They call updateEmptyView
 * when the list is null, the count is zero, or every item is shown.
 */
package com.zallaro.runedu.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

abstract class BaseListAdapter<T> extends BaseAdapter {
    final ShowPersonalProfileActivity activity;
    /**
     * After setVisibleCount this is always between 0 and items.size(), and 0 when items is null.
     */
    int visibleCount = 0;
    ArrayList<T> items;

    BaseListAdapter(ShowPersonalProfileActivity activity) {
        this.activity = activity;
    }

    public void setItems(ArrayList<T> t, int count) {
        this.items = t;
        setVisibleCount(count);
    }

    public void setVisibleCount(int count) {
        this.visibleCount = count;
        // 显示条数不超过数据条数
        if (this.items == null) {
            this.visibleCount = 0;
        } else {
            // Example: a count of 5 with 3 items becomes 3, while a count of 2 with 3 items stays
            // 2.
            this.visibleCount = this.visibleCount > items.size() ?
                    items.size() : this.visibleCount;
        }

        refresh();
        if (items == null || visibleCount == 0 || (visibleCount == items.size())) {
            updateEmptyView();
        }
    }

    public void refresh() {
        synchronized (this) {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return visibleCount;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        T t = this.items.get(position);
        return buildItemView(position, view, t);

    }

    public abstract View buildItemView(int position, View view, T t);

    public abstract void updateEmptyView();
}
