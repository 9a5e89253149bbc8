/*
 * Lists income and expense records in a ListView, one row per ShowzhiDetailModel. Callers fill the
 * list that getData returns, and positions index straight into it. getView inflates a
 * trans_detail_item row once, keeps its three text views in a holder stored in the view's tag, and
 * reuses that holder when the list hands back a recycled row.
 */
package com.zallaro.runedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.ShowzhiDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 收支明细列表：说明、时间、金额
 */
public class ShouzhiDetailAdapter extends BaseAdapter {
	private final List<ShowzhiDetailModel> data = new ArrayList<ShowzhiDetailModel>();
	private final LayoutInflater inflater;

	public ShouzhiDetailAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public List<ShowzhiDetailModel> getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so it does not follow an item when the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransDetailViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.trans_detail_item, null);
			holder = new TransDetailViewHolder();
			holder.typeText = (TextView) convertView.findViewById(R.id.array_trans_detail_status);
			holder.timeText = (TextView) convertView.findViewById(R.id.array_trans_detail_time);
			holder.amountText = (TextView) convertView.findViewById(R.id.array_trans_detail_money);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder it got when it was inflated, so
			// findViewById runs only once for each row view.
			holder = (TransDetailViewHolder) convertView.getTag();
		}
		ShowzhiDetailModel model = data.get(position);
		holder.typeText.setText(model.getRemark());
		holder.timeText.setText(model.getCreateTime());
		holder.amountText.setText(model.getBalance());
		return convertView;
	}
}
