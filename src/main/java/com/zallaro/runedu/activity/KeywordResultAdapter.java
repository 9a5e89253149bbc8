/*
 * List adapter for keyword search results in BaiduMapSerchActivity. All results live in one
 * ArrayList: addResults appends to it and clearResults empties it, and each notifies the list.
 * getView fills each row's title from the result's detail address and its subtitle from the area
 * address. getResults hands out the live list, so changes made through it appear only after
 * notifyDataSetChanged.
 */
package com.zallaro.runedu.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.BaiduSerchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The context passed in must be an Activity, since the constructor casts it to get the layout
 * inflater.
 */
class KeywordResultAdapter extends BaseAdapter {

	final BaiduMapSerchActivity activity;

	/**
	 * Kept from construction; the inflater is taken from it once, in the constructor.
	 */
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<BaiduSerchResult> results;

	public KeywordResultAdapter(BaiduMapSerchActivity activity,
			Context context) {
		this.activity = activity;
		this.context = context;
		this.inflater = ((android.app.Activity) context).getLayoutInflater();

		// The field starts as null, so this always creates the list on construction.
		if (results == null) {
			results = new ArrayList<BaiduSerchResult>();
		}
	}
	/**
	 * getResults
	 * @return ArrayList<BaiduSerchResult> 获得搜索结果
	 */
	public ArrayList<BaiduSerchResult> getResults() {
		return results;
	}
	/**
	 * getCount
	 * @return int 搜索结果数量
	 */
	@Override
	public int getCount() {
		// getItemId returns the position, so ids are unstable once the list changes.
		return results == null ? 0 : results.size();
	}
	/**
	 * getResult
	 * @param position 位置
	 * @return BaiduSerchResult 获得搜索结果
	 */
	public BaiduSerchResult getResult(int position) {
		// position must lie within 0..getCount()-1, or ArrayList.get throws
		// IndexOutOfBoundsException.
		return results.get(position);
	}
	/**
	 * getItem
	 * @param position 位置
	 * @return BaiduSerchResult 获得搜索结果
	 */
	@Override
	public Object getItem(int position) {
		return getResult(position);
	}
	/**
	 * getItemId
	 * @param position 位置id
	 * @return long 位置id
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * getView
	 * @param position 
	 * @param convertView
	 * @param parent
	 * @return View 自定义view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows use the holder pattern: a view is inflated only when no recycled view exists, and
		// its holder is kept in the tag.
		SearchResultHolder holder = null;
		if (convertView == null) {
			// A fresh row is inflated without a parent, and its two TextViews are looked up only
			// once, here.
			convertView = inflater.inflate(R.layout.list_bmap_search_result,
					null);

			holder = new SearchResultHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.txt_title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.txt_subtitle);

			convertView.setTag(holder);
		} else {
			// A recycled row reuses the holder stored in its tag, which skips the findViewById
			// calls.
			holder = (SearchResultHolder) convertView.getTag();
		}

		BaiduSerchResult item = getResult(position);
		holder.titleView.setText(item.getDetailAdress());
		holder.subtitleView.setText(item.getAreaAdress());
		return convertView;
	}
	/**
	 * addResults
	 * @param moreResults 搜索结果
	 */
	public void addResults(List<BaiduSerchResult> moreResults) {
		if (results == null) {
			results = new ArrayList<BaiduSerchResult>();
		}

		// moreResults must not be null, since addAll throws on null. Existing results are kept, so
		// pages loaded one after another accumulate in the list.
		results.addAll(moreResults);
		notifyDataSetChanged();
	}
	/**
	 * clearResults 清空搜索结果
	 */
	public void clearResults() {
		// Skips the change notification when the list is already empty.
		if (results != null && results.size() > 0) {
			results.clear();
			notifyDataSetChanged();
		}
	}
}
