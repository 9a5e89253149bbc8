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
 * Lists the activity's experienceList; clicks on a row go to the activity.
 */
class ExperienceListAdapter extends BaseAdapter {
	
	final ExperienceListActivity activity; 

	ExperienceListAdapter(ExperienceListActivity activity) {
		this.activity = activity;
	}
	/**
	 * 重写getView方法
	 * @param  position 位置
	 * @param  convertView 重用view对象
	 * @param  parent ViewGroup
	 * @return View 绑定适配器的view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Position must be within experienceList, which getCount bounds.
		DescriptionItemModel item = activity.experienceList.get(position);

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
		// Shows the start and end months joined by a dash, each in year-month form.
		String mtime = DateUtils.format(DateUtils.parse(item.getStartTime()), "yyyy年MM月")+"—"+DateUtils.format(DateUtils.parse(item.getEndTime()), "yyyy年MM月");
		txtTime.setText(mtime);

		TextView txtDescription = (TextView) convertView
				.findViewById(R.id.list_item_teacher_description_des);

		txtDescription.setText(item.getDescription());

		return convertView;
	}
	/**
	 * 重写getItemId方法
	 * @param  position 位置 
	 * @return long id号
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
	 * @return int 条目数量
	 */
	@Override
	public int getCount() {
		return activity.experienceList == null ? 0 : activity.experienceList.size();
	}

}
