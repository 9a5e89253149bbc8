/*
 * Shows schedules as rows of name, title, teach mode, a status with matching text color and
 * background, and a paid-order count. Rows are recycled through a ScheduleViewHolder held in the
 * view's tag. Tapping the count hands the schedule to ScheduleClickListener, which switches tabs
 * and posts an event. addSchedules appends to the backing list or replaces its contents, and
 * getSchedules exposes that same list.
 */
package com.zallaro.runedu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.ScheduleHomeInfo;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends BaseAdapter {

	/**
	 * Package-visible so ScheduleClickListener can cast it to an Activity to find the tab host.
	 */
	Context context;

	private List<ScheduleHomeInfo> schedules;

	private LayoutInflater inflater;

	public ScheduleAdapter(Context context, List<ScheduleHomeInfo> schedules) {
		super();
		this.context = context;
		this.schedules = schedules;
		// Requires an Activity context, because any other Context type fails this cast.
		this.inflater = ((Activity) context).getLayoutInflater();

		if (schedules == null) {
			this.schedules = new ArrayList<ScheduleHomeInfo>();
		}
	}

	@Override
	public int getCount() {
		return schedules == null ? 0 : schedules.size();
	}

	@Override
	public Object getItem(int position) {
		return getSchedule(position);
	}

	public ScheduleHomeInfo getSchedule(int position) {
		return schedules.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ScheduleViewHolder holder;

		// Lookups happen only for a new row, and recycled rows return their holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_schedule, null);
			holder = new ScheduleViewHolder();

			holder.name = (TextView) convertView
					.findViewById(R.id.item_schedule_name);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_schedule_title);
			holder.teachModeText = (TextView) convertView
					.findViewById(R.id.item_schedule_teach_mode);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.item_schedule_status);
			holder.orderCountText = (TextView) convertView
					.findViewById(R.id.item_schedule_order_count);
			convertView.setTag(holder);
		} else {
			holder = (ScheduleViewHolder) convertView.getTag();
		}

		ScheduleHomeInfo schedule = getSchedule(position);
		holder.name.setText(schedule.name);
		holder.title.setText(schedule.title);

		// Only modes 1, 2 and 3 set the label, so for any other value the view keeps whatever text
		// it already had.
		if (schedule.teachMode == 1) {
			holder.teachModeText.setText("大课");
		} else if (schedule.teachMode == 2) {
			holder.teachModeText.setText("一对一");
		} else if (schedule.teachMode == 3) {
			holder.teachModeText.setText("老师上门");
		}

		// Status 4 gets the published look with the normal background. Statuses 3, 2 and 1 share
		// gray text and the disabled background and differ only in their label. Other values
		// change none of the three.
		if (schedule.status == 4) {
			holder.statusText.setTextColor(Color.parseColor("#6EB92D"));
			holder.statusText.setText("已发布");
			convertView.setBackgroundResource(R.drawable.schedule_normal);

		} else if (schedule.status == 3) {
			holder.statusText.setTextColor(Color.parseColor("#777777"));
			holder.statusText.setText("已暂停");
			convertView.setBackgroundResource(R.drawable.schedule_disable);
		} else if (schedule.status == 2) {
			holder.statusText.setTextColor(Color.parseColor("#777777"));
			holder.statusText.setText("审核中");
			convertView.setBackgroundResource(R.drawable.schedule_disable);
		} else if (schedule.status == 1) {
			holder.statusText.setTextColor(Color.parseColor("#777777"));
			holder.statusText.setText("审核不通过");
			convertView.setBackgroundResource(R.drawable.schedule_disable);
		}

		// Shows orderPaied followed by the order suffix, so a count of 5 displays 5个订单.
		holder.orderCountText.setText(schedule.orderPaied + "个订单");

		holder.orderCountText
				.setOnClickListener(new ScheduleClickListener(this, schedule));
		return convertView;
	}

	/**
	 * With isRefresh the list is emptied before adding, and otherwise the new schedules are
	 * appended. The view is told to redraw either way.
	 */
	public void addSchedules(List<ScheduleHomeInfo> schedules,
			boolean isRefresh) {
		if (this.schedules == null) {
			this.schedules = new ArrayList<ScheduleHomeInfo>();
		}
		if (isRefresh) {
			this.schedules.clear();
		}
		this.schedules.addAll(schedules);
		notifyDataSetChanged();
	}

	/**
	 * Returns the backing list itself rather than a copy.
	 */
	public List<ScheduleHomeInfo> getSchedules() {
		return schedules;
	}
}
