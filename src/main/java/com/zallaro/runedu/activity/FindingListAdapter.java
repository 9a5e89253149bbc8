package com.zallaro.runedu.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.DateUtils;
import com.zallaro.runedu.vo.DescriptionItemModel;

/**
 * Lists the activity's items; clicks on a row go to the activity.
 */
class FindingListAdapter extends BaseAdapter {
	final FindingListActivity activity;

	FindingListAdapter(FindingListActivity activity) {
		this.activity = activity;
	}
	/**
	 * 适配器内容展示
	 * @param  position 点击的位置
	 * @param  convertView 请求的view
	 * @param  parent 父类控件
	 * @return View 需要展示的view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DescriptionItemModel item = activity.items.get(position);

		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(
					R.layout.list_item_teacher_description, null);
			// The listener is set only on newly inflated rows. Recycled rows keep it.
			convertView
					.setOnClickListener(activity);
		}
		
	
		// The row's model is kept in the tag so the click handler can read it. getItem returns
		// null.
		convertView.setTag(item);
		TextView txtTime = (TextView) convertView
				.findViewById(R.id.list_item_teacher_description_time);
		// Only the start month is shown, in year-month form.
		String mtime = DateUtils.format(DateUtils.parse(item.getStartTime()), "yyyy年MM月");
		txtTime.setText(mtime);

		TextView txtDescription = (TextView) convertView
				.findViewById(R.id.list_item_teacher_description_des);

		txtDescription.setText(item.getDescription());

		return convertView;
	}
	/**
	 * 重写getItemId方法
	 * @param  position 位置
	 * @return long 返回点击id
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * 重写getItem方法
	 * @param  position 位置
	 * @return Object null
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}
	/**
	 * 重写getCount方法
	 * @return int 长度大小
	 */
	@Override
	public int getCount() {
		return activity.items == null ? 0 : activity.items.size();
	}

}
