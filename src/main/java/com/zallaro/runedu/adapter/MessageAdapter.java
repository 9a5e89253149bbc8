/*
 * Keeps the notices NoticeActivity shows and a set of picked ones for edit mode. In edit mode a
 * tapped row toggles its pick and asks the activity to update its buttons. The activity reads back
 * counts and comma-separated id strings to build its requests. setItems either replaces the list
 * or appends a page, and replacing or leaving edit mode clears the picks.
 */
package com.zallaro.runedu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.activity.NoticeActivity;
import com.zallaro.runedu.vo.NoticeModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Notices of the message centre. In edit mode a tap picks or unpicks a notice.
 */
public class MessageAdapter extends BaseAdapter {
	private final NoticeActivity activity;
	private final List<NoticeModel> items = new ArrayList<NoticeModel>();
	/**
	 * Membership relies on NoticeModel's equals and hashCode.
	 */
	private final Set<NoticeModel> selected = new HashSet<NoticeModel>();
	private boolean editMode;

	public MessageAdapter(NoticeActivity activity) {
		this.activity = activity;
	}

	/**
	 * replace drops the notices shown so far; otherwise the page is appended.
	 */
	public void setItems(List<NoticeModel> notices, boolean replace) {
		if (replace) {
			items.clear();
			// The picks belong to the dropped notices, so they go too.
			selected.clear();
		}
		items.addAll(notices);
		notifyDataSetChanged();
	}

	public boolean isEditMode() {
		return editMode;
	}

	/**
	 * Leaving edit mode forgets the picked notices.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		// No redraw happens here; checkboxes appear or vanish on the next notifyDataSetChanged.
		if (!editMode) {
			selected.clear();
		}
	}

	public int getSelectedCount() {
		return selected.size();
	}

	public int getSelectedUnreadCount() {
		int n = 0;
		for (NoticeModel notice : selected) {
			n += notice.isRead() ? 0 : 1;
		}
		return n;
	}

	public String getSelectedIds() {
		return ids(true, false);
	}

	public String getSelectedUnreadIds() {
		return ids(true, true);
	}

	public String getUnreadIds() {
		return ids(false, true);
	}

	/**
	 * Comma-separated ids in list order.
	 */
	private String ids(boolean pickedOnly, boolean unreadOnly) {
		StringBuilder ids = new StringBuilder();
		for (NoticeModel notice : items) {
			if ((!pickedOnly || selected.contains(notice)) && (!unreadOnly || !notice.isRead())) {
				// Items with ids 4, 7 and 9, with 7 and 9 picked and only 9 unread, give "7,9" for
				// getSelectedIds, "9" for getSelectedUnreadIds and "9" for getUnreadIds.
				ids.append(ids.length() > 0 ? "," : "").append(notice.getId());
			}
		}
		return ids.toString();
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
		// Returns the notice id, not the position.
		return items.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_notice, parent, false);
		}
		final NoticeModel notice = items.get(position);
		// A type at or beyond the array's length falls back to entry 0.
		String[] types = activity.getResources().getStringArray(R.array.scandal_types);
		((TextView) convertView.findViewById(R.id.notice_type)).setText(types[notice.getType() >= types.length ? 0 : notice.getType()]);
		((TextView) convertView.findViewById(R.id.notice_time)).setText(notice.getCreateTime());
		((TextView) convertView.findViewById(R.id.notice_content)).setText(notice.getContent());
		convertView.findViewById(R.id.notice_dot).setVisibility(notice.isRead() ? View.INVISIBLE : View.VISIBLE);
		CheckBox check = (CheckBox) convertView.findViewById(R.id.notice_check);
		check.setVisibility(editMode ? View.VISIBLE : View.GONE);
		check.setChecked(selected.contains(notice));
		// A fresh listener per bind captures this row's notice, so a recycled view never acts on
		// an old notice.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editMode) {
					// remove returns false when the notice is absent, so one tap adds it and the
					// next removes it.
					if (!selected.remove(notice)) {
						selected.add(notice);
					}
					activity.updateButtons();
					// Redraws so the checkbox shows the new pick.
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}
}
