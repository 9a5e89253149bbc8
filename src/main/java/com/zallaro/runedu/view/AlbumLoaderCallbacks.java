/*
 * Queries the device media store for external images, newest first, and hands the results to the
 * album grid fragment. Loader id 0 queries all images, while id 1 leaves out rows whose data path
 * contains the app's cache folder. When the cursor arrives, each row is kept only if its file
 * exists, and the collected list goes to the fragment's setItems.
 */
package com.zallaro.runedu.view;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.zallaro.runedu.utils.FileSortComparator;
import com.zallaro.runedu.utils.StorageUtils;

import java.util.ArrayList;
import java.util.List;

class AlbumLoaderCallbacks
implements LoaderManager.LoaderCallbacks<Cursor>
{
    final ViewAlbumGridSelect fragment;
    private final String[] projection;

    AlbumLoaderCallbacks(ViewAlbumGridSelect fragment)
    {
        this.fragment = fragment;
        // Column order matters: index 0 is the file path used for filtering and display, and index
        // 2 is the date used for sorting.
        this.projection = new String[] { "_data", "_display_name", "date_added", "_id" };
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        loadImagePaths(loader, data);
    }

    public void onLoaderReset(Loader<Cursor> loader)
    {
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        if (id == 0)
        {
            // Sorted by date added, descending, so the most recent images come first.
            return new CursorLoader(this.fragment.getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, null, null, this.projection[2] + " DESC");
        }
        if (id == 1)
        {
            // skip images stored in the app's own cache folder
            return new CursorLoader(this.fragment.getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, this.projection[0] + " not like '%" + StorageUtils.getExternalOrCacheDir(this.fragment.getActivity(), "/Runedu/cache/") + "%'", null, this.projection[2] + " DESC");
        }
        // Any other loader id yields no loader.
        return null;
    }

    public void loadImagePaths(Loader<Cursor> load, Cursor cursor)
    {
        // A null cursor is ignored and leaves the grid as it was.
        if (cursor != null)
        {
            List<AlbumImage> tempList = new ArrayList<AlbumImage>();
            // An empty cursor leaves the grid untouched, because setItems only runs when at
            // least one row exists.
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do
                {
                    String source = cursor.getString(cursor.getColumnIndexOrThrow(this.projection[0]));
                    cursor.getString(cursor.getColumnIndexOrThrow(this.projection[1]));
                    cursor.getLong(cursor.getColumnIndexOrThrow(this.projection[2]));
                    AlbumImage item = new AlbumImage(this.fragment, source, false);
                    // The comparator is used here only for its file existence check, so rows whose
                    // files are gone from disk are dropped.
                    FileSortComparator fsc = new FileSortComparator();
                    if (fsc.fileExists(source))
                    {
                        tempList.add(item);
                    }

                } while (cursor.moveToNext());

                // The fragment gets the filtered list, which is empty when none of the rows' files
                // exist.
                this.fragment.setItems(tempList);
            }
        }
    }
}
