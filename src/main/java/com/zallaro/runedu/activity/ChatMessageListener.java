/*
 * Merges incoming and updated messages into the activity's messages list, creating the list on
 * first use. The list view then scrolls to its end.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.client.MessageListener;
import com.zallaro.runedu.vo.ChatMessage;
import com.zallaro.runedu.vo.ContactChangeModel;

import java.util.ArrayList;

/**
 * Shows the messages between the user and the screen's contact as they come and as their status
 * changes.
 */
class ChatMessageListener implements MessageListener {
	private final ChatDetailActivity activity;

	ChatMessageListener(ChatDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(ChatMessage message) {
		String target = activity.targetId;
		boolean mine = message.getFrom().equals(MyApp.userId) && message.getTo().equals(target);
		// A message passes only when a target is set and it runs from the user to the target or
		// from the target to the user. All other messages are dropped.
		if (target == null || !mine && !(message.getFrom().equals(target) && message.getTo().equals(MyApp.userId))) {
			return;
		}
		if (activity.messages == null) {
			activity.messages = new ArrayList<ChatMessage>();
		}
		// indexOf relies on ChatMessage equality. A message already shown, such as one whose
		// status changed, replaces its old entry instead of being added twice.
		int index = activity.messages.indexOf(message);
		if (index >= 0) {
			activity.messages.set(index, message);
		} else {
			activity.messages.add(message);
		}
		activity.adapter.setData(activity.messages);
		// Selecting the position equal to the count moves the list to its last row.
		activity.messageListView.setSelection(activity.adapter.getCount());
	}

	@Override
	public void onContactChange(ContactChangeModel change) {
	}
}
