/*
 * Binds conversations to rows showing name, last message, time and an unread badge. setData and
 * setFilterResult replace the list, and null becomes an empty list.
 */
package com.zallaro.runedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 会话列表: name, last message, its time and the unread count.
 */
public class ConversationAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	/**
	 * One formatter per adapter, used only from getView; it formats in the device's default time
	 * zone.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
	private ArrayList<Conversation> conversations = new ArrayList<Conversation>();

	public ConversationAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public void setData(ArrayList<Conversation> conversations) {
		this.conversations = conversations != null ? conversations : new ArrayList<Conversation>();
		notifyDataSetChanged();
	}

	public void setFilterResult(ArrayList<Conversation> conversations, String matchText) {
		setData(conversations);
	}

	@Override
	public int getCount() {
		return conversations.size();
	}

	@Override
	public Conversation getItem(int position) {
		return conversations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.item_conversation, parent, false);
		Conversation conversation = conversations.get(position);
		((TextView) view.findViewById(R.id.name_view)).setText(conversation.getTargetName());
		((TextView) view.findViewById(R.id.content_view)).setText(conversation.getContent());
		((TextView) view.findViewById(R.id.time_view)).setText(
				conversation.getTime() == null ? "" : format.format(conversation.getTime()));
		TextView unread = (TextView) view.findViewById(R.id.unread_view);
		// The badge hides at zero or below, but its count text is set either way.
		unread.setVisibility(conversation.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);
		unread.setText(String.valueOf(conversation.getUnreadNum()));
		return view;
	}
}
