/*
 * Feeds the album grid of ViewAlbumGridSelect, taking the item count from the fragment's items
 * list. Each cell is inflated once, sized as a square of the fragment's column width, and bound
 * through an AlbumViewHolder kept in the view's tag. The column width is computed lazily on the
 * first getView call, and every cell click goes to the fragment.
 */
package com.zallaro.runedu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.zallaro.runedu.R;

class AlbumGridAdapter
extends BaseAdapter
{
    final ViewAlbumGridSelect fragment;

    AlbumGridAdapter(ViewAlbumGridSelect fragment)
    {
        this.fragment = fragment;
    }

    public int getCount()
    {
        // A null item list counts as empty, so the grid shows nothing until items are set.
        return this.fragment.items == null ? 0 : this.fragment.items.size();
    }

    public Object getItem(int position)
    {
        // Items are not exposed through the adapter; getView reads the fragment's list directly.
        return null;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int index, View v, ViewGroup vg)
    {
        // Zero means the width has not been computed yet, so it is computed here before any cell
        // is sized.
        if (fragment.columnWidth == 0)
            fragment.computeColumnWidth();
        if (v == null)
        {
            v = ((LayoutInflater)fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_album_grid_item, null);
            // The fragment is registered as click listener once, when the cell is first inflated.
            v.setOnClickListener(fragment);
        }

        AbsListView.LayoutParams scrollLayoutParams = (AbsListView.LayoutParams)v.getLayoutParams();
        if (scrollLayoutParams == null)
        {
            // Replaced with columnWidth just below.
            scrollLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
        }
        // Params change only when the height differs, so recycled cells already at the column
        // width skip a relayout; a width of 240 gives a 240 by 240 cell.
        if (scrollLayoutParams.height != fragment.columnWidth)
        {
            scrollLayoutParams.height = fragment.columnWidth;
            scrollLayoutParams.width = fragment.columnWidth;
            v.setLayoutParams(scrollLayoutParams);
        }

        AlbumViewHolder holder;
        // A fresh view has no tag, and the holder constructor stores itself in the tag, so
        // recycled views reuse it.
        if (v.getTag() == null)
        {
            holder = new AlbumViewHolder(fragment, v);
        }
        else
        {
            holder = (AlbumViewHolder) v.getTag();
        }

        // Select mode 0 hides the check mark; other modes leave its visibility as it was.
        if (fragment.selectMode == 0)
        {
            holder.setCheckVisible(false);
        }

        holder.bind(fragment.items.get(index));
        return v;
    }
}
