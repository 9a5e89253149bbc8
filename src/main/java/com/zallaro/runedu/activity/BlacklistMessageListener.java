/*
 * Message listener for the blacklist screen. It ignores chat messages and acts only on contact
 * changes.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.client.MessageListener;
import com.zallaro.runedu.db.ContactDao;
import com.zallaro.runedu.vo.ChatMessage;
import com.zallaro.runedu.vo.ContactChangeModel;
import com.zallaro.runedu.vo.StudentModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Reloads the stored blacklist after a contact change.
 */
class BlacklistMessageListener implements MessageListener {
	private final BlacklistActivity activity;

	BlacklistMessageListener(BlacklistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(ChatMessage message) {
	}

	@Override
	public void onContactChange(ContactChangeModel change) {
		// The whole list is read again from ContactDao instead of being patched with the change,
		// then sorted and handed to the adapter. The cast requires getBlacklist to return an
		// ArrayList.
		activity.students = (ArrayList<StudentModel>) ContactDao.getInstance(activity).getBlacklist();
		Collections.sort(activity.students, activity.comparator);
		activity.adapter.setData(activity.students);
	}
}
