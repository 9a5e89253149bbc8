/*
 * Lists transactions grouped by month. Each row shows the month's time label above an embedded
 * MyListView, which is filled by a new TransDetailAdapter built from that month's detail list. A
 * null list given to the constructor becomes an empty one. setItems either appends to the current
 * months or replaces them, then asks the list to redraw.
 */
package com.zallaro.runedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.view.MyListView;
import com.zallaro.runedu.vo.MouthTransDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 按月查询的面板适配点
 * 
 */
public class MouthTransDetailAdapter extends BaseAdapter {
	private Context context;
	private List<MouthTransDetailModel> list;
	private LayoutInflater inflater;
	/**
	 * This field is reassigned on every getView call, so it only holds the adapter of the most
	 * recently bound row.
	 */
	private TransDetailAdapter detailAdapter;

	public MouthTransDetailAdapter(Context context,
			List<MouthTransDetailModel> list) {
		this.context = context;
		if (list == null) {
			this.list = new ArrayList<MouthTransDetailModel>();
		}else{
			this.list = list;
		}
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MouthTransDetailViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mouth_trans_detail_item,
					null);
			holder = new MouthTransDetailViewHolder();
			holder.timeText = (TextView) convertView
					.findViewById(R.id.array_mouth_trans_detail_date_text);
			holder.detailList = (MyListView) convertView
					.findViewById(R.id.array_mouth_trans_detail_listview);
			convertView.setTag(holder);
		} else {
			holder = (MouthTransDetailViewHolder) convertView.getTag();
		}
		MouthTransDetailModel model = list.get(position);
		holder.timeText.setText(model.getTime());
		// A new inner adapter is built each time a row is bound, so a recycled row never keeps a
		// previous month's entries.
		detailAdapter = new TransDetailAdapter(context, list.get(position)
				.getDetail());
		holder.detailList.setAdapter(detailAdapter);
		return convertView;
	}

	public void setItems(List<MouthTransDetailModel> list, boolean isClean) {
		if (this.list == null) {
			this.list = new ArrayList<MouthTransDetailModel>();
		}
		if (isClean) {
			this.list.clear();
		}
		// Example: with 3 months already shown and 2 passed in, isClean false gives 5 rows and
		// isClean true gives 2.
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}
}
