/*
 * Lists map search results for BaiduMapActivity; each row shows a result's detail address and area
 * address. Only the row at the activity's resultIndex shows its select button; the other rows hide
 * it but keep its space. Tapping a row moves the map there and makes it the selected row. Tapping
 * the button returns that result to the caller. setResults copies the entries into the adapter's
 * own list.
 */
package com.zallaro.runedu.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.BaiduSerchResult;

import java.util.ArrayList;
import java.util.List;

class SearchResultAdapter extends BaseAdapter {
	final BaiduMapActivity activity;

	private Context context;
	private ArrayList<BaiduSerchResult> results;
	private LayoutInflater inflater;

	@Override
	public Object getItem(int position) {
		return getResult(position);
	}
	
	public SearchResultAdapter(BaiduMapActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		inflater = ((Activity) context).getLayoutInflater();
		// The list starts empty, so getCount is 0 until setResults is called.
		if (results == null) {
			results = new ArrayList<BaiduSerchResult>();
		}
	}

	@Override
	public int getCount() {
		return results == null ? 0 : results.size();
	}

	public BaiduSerchResult getResult(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ListItemHolder viewHolder = null;
		final BaiduSerchResult searchEntry = getResult(position);
		if (view == null) {
			view = inflater.inflate(R.layout.view_signin_select_item, null);
			// The holder caches the row's views, so findViewById runs only when a row is first
			// inflated.
			viewHolder = new ListItemHolder();
			viewHolder.nameView = (TextView) view
					.findViewById(R.id.text_sigin_item_name);
			viewHolder.phoneView = (TextView) view
					.findViewById(R.id.text_sigin_item_state);
			viewHolder.addressView = (Button) view
					.findViewById(R.id.text_sigin_item_select);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ListItemHolder) view.getTag();
		}

		viewHolder.nameView.setText(searchEntry.getDetailAdress());
		viewHolder.phoneView.setText(searchEntry.getAreaAdress());

		if (activity.resultIndex == position) {
			viewHolder.addressView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.addressView.setVisibility(View.INVISIBLE);
		}

		// Both listeners are rebuilt on every bind, so a recycled row always refers to its current
		// entry and position.
		view.setOnClickListener(new SearchResultItemClickListener(this, searchEntry, position));

		viewHolder.addressView.setOnClickListener(new SearchResultSelectListener(this, searchEntry));
		return view;
	}

	public void setResults(List<BaiduSerchResult> list) {
		if (results == null) {
			results = new ArrayList<BaiduSerchResult>();
		}
		// Clearing first makes each call replace the rows instead of adding to them.
		results.clear();
		results.addAll(list);
		notifyDataSetChanged();
	}

}
