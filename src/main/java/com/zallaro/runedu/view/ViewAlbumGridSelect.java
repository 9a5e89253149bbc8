/*
 * A fragment that shows album images in a grid and lets the user pick one image or several. A
 * loader fills the item list through setItems, which refreshes the adapter and the selected-count
 * text. In single mode a tap on a cell reports its path to the listener; in multiple mode it
 * toggles the cell, and the count text confirms the choice while the preview button opens
 * ShowImgActivity. Images removed there come back in the result and are deselected. Options must
 * be set before the view is created, because the bottom bar's visibility is decided then.
 */
package com.zallaro.runedu.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.activity.ShowImgActivity;
import com.zallaro.runedu.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ViewAlbumGridSelect extends Fragment 
	implements View.OnClickListener {
	// Interfaces & Objects
	SelectionListener callback;
	/**
	 * Created in onViewCreated; refreshUi needs it, so setItems and the selection methods can run
	 * only after that.
	 */
	AlbumGridAdapter adapter;
	
	// Views
	GridView gridView;
	TextView previewButton;
	TextView selectedCountText;
	/**
	 * Holds the whole inflated root view returned by onCreateView.
	 */
	View bottomBar;
	
	// Data
	List<AlbumImage> items;
	int columnWidth = 0;
	/**
	 * Paths of the selected items, in item order after rebuildSelection; sent to the preview
	 * screen and to the listener.
	 */
	ArrayList<CharSequence> selectedPaths = new ArrayList<CharSequence>();
	
	// Settings: selectMode 0 is single choice, anything else multiple choice
	int selectMode = 0;
	int maxCount = 10;
	
	// ****************************************
	// Loader
	// ****************************************
	private LoaderCallbacks<Cursor> loaderCallbacks = new AlbumLoaderCallbacks(this);
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loader id 1 through the activity's loader manager; its callbacks deliver the images.
		getActivity().getSupportLoaderManager().initLoader(1, null, loaderCallbacks);
	}
	
	// ****************************************
	// Views
	// ****************************************
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		bottomBar = inflater.inflate(R.layout.view_album_grid_select, container, false);
		// The bottom bar with preview and count is hidden in single mode, where a tap chooses at
		// once.
		bottomBar.findViewById(R.id.v_album_bottom).setVisibility(selectMode == 0 ? View.GONE : View.VISIBLE);
		return bottomBar;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter = new AlbumGridAdapter(this);
		gridView = (GridView) view.findViewById(R.id.grv_album);
		previewButton = (TextView) view.findViewById(R.id.txv_album_preview);
		selectedCountText = (TextView) view.findViewById(R.id.txv_album_selected_count);
		
		previewButton.setOnClickListener(this);
		selectedCountText.setOnClickListener(this);
		gridView.setAdapter(adapter);
	}
	
	// ****************************************
	// Public Members
	// ****************************************
	public void setSelectionOptions(int mode, int maxCount, SelectionListener callback) {
		this.selectMode = mode;
		this.maxCount = maxCount;
		this.callback = callback;
	}
	
	/* package */ void setItems(List<AlbumImage> items) {
		// Replaces the contents of the list instead of the list itself, so the same list object
		// keeps being used.
		if (this.items == null) {
			this.items = new ArrayList<AlbumImage>();
		} else {
			this.items.clear();
		}
		this.items.addAll(items);
		
		refreshUi();
	}
	
	/**
	 * Deselects the first item whose path contains each returned path, then rebuilds the selection
	 * from the flags and refreshes.
	 */
	public void removeDeleted(ArrayList<CharSequence> paths) {
		for (int i = 0; i < paths.size(); i++) {
			Logger.logArgs(paths.get(i));
			for (int j = 0; j < items.size(); j++) {
				if (items.get(j).path.contains(paths.get(i))) {
					items.get(j).selected = false;
					break;
				}
			}
		}
		
		rebuildSelection();
		refreshUi();
	}
	
	/**
	 * Computes the column width from the grid width, the horizontal spacing and the column count.
	 */
	@SuppressLint("NewApi")
	/* package */ final void computeColumnWidth() {
		// Shares the grid width among the columns after the gaps: width 1000, spacing 10 and 4
		// columns give (1000 - 30) / 4 = 242, integer division dropping the remainder.
		columnWidth = (gridView.getWidth() - (gridView.getHorizontalSpacing() * (gridView.getNumColumns() - 1))) / gridView.getNumColumns();
	}
	
	@Override
	public void onClick(View view) {
		// 预览事件
		if (view == previewButton) {
			// An empty selection opens no preview.
			if (selectedPaths.size() == 0) return;
			Intent intent = new Intent(getActivity(), ShowImgActivity.class);
			intent.putCharSequenceArrayListExtra("DATA", selectedPaths);
			// Request 1003 is matched in onActivityResult, which reads the deleted paths from the
			// "DEL" extra.
			intent.putExtra("IFDEL", true);
			startActivityForResult(intent, 1003);
		}
		// 确认事件
		else if (view == selectedCountText) {
			if (callback != null) {
				callback.onItemsChosen(selectedPaths);
			}
		}
		// album的单项点击事件(view == item)
		else {
			// Cells carry their holder as the tag; a view without one is ignored.
			AlbumViewHolder holder = (AlbumViewHolder) view.getTag();
			if (holder == null) return;
			
			/* "Single choose" mode: Call the callback (单选回调) */
			if (selectMode == 0) {
				if (callback != null) {
					callback.onItemChosen(holder.getPath());
				}
			}
			
			/* "Multiple choose" mode: toggle the selection of this item (多选模式设置选中标志位) */
			else {
				holder.toggleSelected();
				refreshUi();
			}
		}
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled preview changes nothing.
		if (resultCode != Activity.RESULT_OK) return;
		switch (requestCode) {
			case 1003:
				ArrayList<CharSequence> deleted = data.getExtras().getCharSequenceArrayList("DEL");
				removeDeleted(deleted);
				break;
		}
	}
	
	final void rebuildSelection() {
		selectedPaths.clear();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).selected) {
				selectedPaths.add(items.get(i).path);
			}
		}
	}
	
	private void refreshUi() {
		// Notifies while holding the adapter's monitor.
		synchronized (adapter) {
			adapter.notifyDataSetChanged();
		}
		// The count text shows the size of selectedPaths formatted into a string resource.
		selectedCountText.setText(String.format(getResources().getString(R.string.album_selected_count), selectedPaths.size()));
	}
	
	public void clearSelection() {
		for (int i = 0; i < this.items.size(); i++) {
			items.get(i).selected = false;
		}
		selectedPaths.clear();
		refreshUi();
	}
}
