/*
 * Binds chat messages to a row whose root LinearLayout's gravity sets the side. Messages whose
 * sender equals MyApp.userId sit right and show a send status. Others sit left with the avatar
 * from the URL given at construction. setData keeps the caller's list as is and redraws.
 */
package com.zallaro.runedu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.ChatMessage;

import java.util.ArrayList;

/**
 * 聊天记录: the other side's messages on the left with the avatar, mine on the right with their
 * status.
 */
public class ChatAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final String avatarUrl;
	private ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();

	public ChatAdapter(Context context, String avatarUrl) {
		this.inflater = LayoutInflater.from(context);
		this.avatarUrl = avatarUrl;
	}

	public void setData(ArrayList<ChatMessage> messages) {
		// The list is stored, not copied, so the caller's later edits show on the next redraw.
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public ChatMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.item_chat_message, parent, false);
		ChatMessage message = messages.get(position);
		// The sender is compared by equals with the app's current user id.
		boolean mine = MyApp.userId.equals(message.getFrom());
		((LinearLayout) view).setGravity((mine ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
		ImageView avatar = (ImageView) view.findViewById(R.id.avatar_view);
		avatar.setVisibility(mine ? View.GONE : View.VISIBLE);
		// The avatar is loaded only for the other side and only when a URL was given.
		if (!mine && !TextUtils.isEmpty(avatarUrl)) {
			ImageLoader.getInstance().displayImage(avatarUrl, avatar);
		}
		TextView status = (TextView) view.findViewById(R.id.status_view);
		// Rows from the other side and my delivered messages show no status. My failed messages
		// show the failure text, and any other state shows sending.
		status.setText(!mine || message.getStatus() == ChatMessage.StatusType.done ? ""
				: message.getStatus() == ChatMessage.StatusType.fail ? "发送失败" : "发送中");
		((TextView) view.findViewById(R.id.content_view)).setText(message.getContent());
		return view;
	}
}
