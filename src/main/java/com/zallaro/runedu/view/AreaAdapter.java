/*
 * Feeds the area list held by the owning AreaSelectDialog into a list of check boxes, one row per
 * area. getCount and getArea read dialog.areas directly, so the rows follow whatever that list
 * holds. Each bound row gets a new AreaCheckListener carrying its position, and that listener
 * edits the dialog's selection.
 */
package com.zallaro.runedu.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.AreaInfo;

class AreaAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		return getArea(position);
	}

	final AreaSelectDialog dialog;
	private LayoutInflater inflater;
	private Context context;

	public AreaAdapter(AreaSelectDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
		// The context is cast, so it must be an Activity or construction throws
		// ClassCastException.
		inflater = ((Activity) context).getLayoutInflater();
	}

	@Override
	public int getCount() {
		// A null area list counts as empty instead of failing.
		return dialog.areas == null ? 0 : dialog.areas.size();
	}

	public AreaInfo getArea(int index) {
		return dialog.areas.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaViewHolder holder;
		// A new row is inflated once and its check box is cached in a holder tag. Recycled rows
		// read the holder back instead of searching again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_area_list_item, null);
			holder = new AreaViewHolder();
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.chk_area_item_select);

			convertView.setTag(holder);
		} else {
			holder = (AreaViewHolder) convertView.getTag();
		}

		holder.checkBox.setText(getArea(position).name);
		// The listener is replaced on every bind, so a recycled row reports its current position
		// rather than an earlier one.
		holder.checkBox.setOnCheckedChangeListener(new AreaCheckListener(this,
				position));
		return convertView;
	}
}
