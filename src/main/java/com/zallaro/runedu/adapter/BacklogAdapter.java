/*
 * Feeds a mixed list to one row layout: Item headers, Course rows and ClassHourChange rows, told
 * apart by type and by position. The constructor copies the given list and schedules run after 60
 * s on a Handler. run redraws the rows and reschedules itself, so the countdowns move until
 * release removes it. setTime stores the gap between server and device clocks, which timeLeft adds
 * to the current time. setChangeCount must match the number of trailing change rows so each row is
 * cast correctly.
 */
package com.zallaro.runedu.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.DateUtils;
import com.zallaro.runedu.vo.ClassHourChange;
import com.zallaro.runedu.vo.Course;
import com.zallaro.runedu.vo.Item;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The backlog: courses waiting for the start confirmation, then class-time changes (the last
 * changeCount entries), each section under an Item header. The time left to confirm a course is
 * counted on the server's clock and redrawn every minute until release.
 */
public class BacklogAdapter extends BaseAdapter implements Runnable {
	private final Context context;
	private final List<Object> items;
	private final Handler handler = new Handler();
	private int changeCount;
	/**
	 * Server time minus device time in ms. For example, a server 5000 ms ahead gives 5000, so
	 * countdowns use device time plus 5 s.
	 */
	private long clockOffset;

	public BacklogAdapter(Context context, ArrayList<Item> list) {
		this.context = context;
		// Copied, so later changes to the caller's list do not reach the adapter.
		this.items = new ArrayList<Object>(list);
		// The first tick comes 60 s after construction; from then on run reposts itself.
		handler.postDelayed(this, 60000);
	}

	/**
	 * The server time of the reply in milliseconds; anything else keeps the local clock.
	 */
	public void setTime(String time) {
		try {
			clockOffset = Long.parseLong(time) - System.currentTimeMillis();
		} catch (NumberFormatException e) {
			clockOffset = 0;
		}
	}

	public void setChangeCount(int changeCount) {
		this.changeCount = changeCount;
	}

	public void addHeader(int position, Item item) {
		items.add(position, item);
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	public void release() {
		// Until this is called, the handler keeps posting and keeps a reference to the adapter.
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		notifyDataSetChanged();
		handler.postDelayed(this, 60000);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_backlog, parent, false);
		}
		TextView header = (TextView) convertView.findViewById(R.id.backlog_header);
		View row = convertView.findViewById(R.id.backlog_row);
		Object item = items.get(position);
		// Headers are checked first, so an Item is never cast as a data row.
		boolean isHeader = item instanceof Item;
		header.setVisibility(isHeader ? View.VISIBLE : View.GONE);
		row.setVisibility(isHeader ? View.GONE : View.VISIBLE);
		if (isHeader) {
			header.setText(((Item) item).getName());
			return convertView;
		}
		TextView title = (TextView) convertView.findViewById(R.id.backlog_title);
		TextView detail = (TextView) convertView.findViewById(R.id.backlog_detail);
		TextView time = (TextView) convertView.findViewById(R.id.backlog_time);
		// The last changeCount entries are treated as ClassHourChange and everything before them
		// as Course. With 6 entries and changeCount 2, positions 4 and 5 are changes.
		if (position >= items.size() - changeCount) {
			ClassHourChange change = (ClassHourChange) item;
			title.setText((change.isStuApply() ? "学生申请调课：" : "调课：") + change.getStatus());
			detail.setText("原时间 " + change.getUpdateBeforeTime());
			time.setText("调整为 " + change.getNewStartTime());
		} else {
			Course course = (Course) item;
			title.setText(course.getName());
			detail.setText("已报名" + course.getStuNum() + "/" + course.getMaxStuNum() + "人，" + course.getMinStuNum()
					+ "人开课，" + course.getClassHourNum() + "课时，" + course.getTeacherPlace());
			time.setText(timeLeft(course.getConfirmEndTime()));
		}
		return convertView;
	}

	private String timeLeft(String endTime) {
		Date end = DateUtils.parse(endTime);
		// An unparseable end time gives 0, which shows as closed.
		long left = end == null ? 0 : end.getTime() - (System.currentTimeMillis() + clockOffset);
		if (left <= 0) {
			return "确认已截止";
		}
		// For example, 90,061,000 ms left is 1501 minutes: 1501 / 1440 = 1 day, 1501 / 60 % 24 = 1
		// hour and 1501 % 60 = 1 minute.
		long minutes = left / 60000;
		return "剩余" + minutes / 1440 + "天" + minutes / 60 % 24 + "小时" + minutes % 60 + "分确认";
	}
}
