/*
 * Caches the thumbnail and check-mark views of one grid cell, stored in the cell's tag, and binds
 * an AlbumImage to them. Binding loads the image through Glide, center-cropped and scaled to the
 * fragment's column width. Toggling flips the item's flag in select mode 1, limited by the
 * fragment's maxCount, then asks the fragment to rebuild its selection and passes the selected
 * paths to the callback.
 */
package com.zallaro.runedu.view;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zallaro.runedu.R;

class AlbumViewHolder
{
    final ViewAlbumGridSelect fragment;
    View checkMark;
    AlbumImage item;
    ImageView thumbnail;

    AlbumViewHolder(ViewAlbumGridSelect fragment, View view)
    {
        this.fragment = fragment;
        thumbnail = (ImageView)view.findViewById(R.id.view_person_picturew_item_image);
        checkMark = view.findViewById(R.id.album_grid_item_check_mark);
        view.setTag(this);
    }

    void bind(AlbumImage image)
    {
        // A null image leaves the previous binding in place.
        if (image != null)
        {
            item = image;
            checkMark.setSelected(image.selected);
            new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
            com.bumptech.glide.Glide.with(fragment.getActivity()).load(image.path).placeholder(R.drawable.loading_icon).centerCrop().crossFade().override(fragment.columnWidth, fragment.columnWidth).into(thumbnail);
        }

    }

    void toggleSelected()
    {
        if (1 == fragment.selectMode)
        {
            boolean shouldSelect = !item.selected;
            // Selecting stops at maxCount, while deselecting always goes through; with maxCount 9
            // and 9 paths selected, a tenth selection does nothing.
            if (shouldSelect && fragment.selectedPaths.size() >= fragment.maxCount)
            {
                return;
            }
            item.selected = shouldSelect;
        }
        fragment.rebuildSelection();
        if (fragment.callback != null)
            fragment.callback.onItemsRemoved(fragment.selectedPaths);
    }

    void setCheckVisible(boolean visible)
    {
        checkMark.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    String getPath()
    {
        return item.path;
    }
}
