/*
 * Binds each transaction record to a row that shows its type description, creation time and
 * amount, reusing rows through a holder kept in the view's tag. The context must be an Activity,
 * because the inflater comes from Activity.getLayoutInflater. A null list is replaced with an
 * empty one, so getCount returns 0 instead of failing.
 */
package com.zallaro.runedu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.TransDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 交易明细的面板适配点
 * 
 */
public class TransDetailAdapter extends BaseAdapter {
	private Context context;
	private List<TransDetailModel> list;
	private LayoutInflater inflater;

	public TransDetailAdapter(Context context, List<TransDetailModel> list) {
		this.context = context;
		this.list = list;
		// A context that is not an Activity makes this cast throw ClassCastException.
		inflater = ((Activity) context).getLayoutInflater();
		if (list == null) {
			this.list = new ArrayList<TransDetailModel>();
		}
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	public TransDetailModel getModel(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransDetailViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.trans_detail_item, null);
			holder = new TransDetailViewHolder();
			holder.typeText = (TextView) convertView
					.findViewById(R.id.array_trans_detail_status);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.array_trans_detail_time);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.array_trans_detail_money);
			convertView.setTag(holder);
		} else {
			holder = (TransDetailViewHolder) convertView.getTag();
		}
		TransDetailModel model = getModel(position);
		// Adding "" turns each field into text, so a null field shows as the word "null" and a
		// number shows in its default string form.
		holder.typeText.setText(model.transTypeDesc+"");
		holder.timeText.setText(model.createTime + "");
		holder.amountText.setText(model.amount + "");
		return convertView;
	}
}
