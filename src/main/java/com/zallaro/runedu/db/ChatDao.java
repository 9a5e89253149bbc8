/*
 * Stores chat messages through ORMLite behind one shared instance. It saves or replaces a message
 * by id, finds a message by id, pages the chat between two users backwards ten at a time, and
 * marks a conversation read. SQL errors are printed and become an empty list, a null result or no
 * change.
 */
package com.zallaro.runedu.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.zallaro.runedu.vo.ChatMessage;
import com.zallaro.runedu.vo.Conversation;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class ChatDao extends BaseDao<ChatMessage> {

	/**
	 * Created by the first getInstance call, with that call's context, and kept for later calls.
	 */
	private static ChatDao instance;

	public ChatDao(Context context) {
		super(context, ChatMessage.class);
	}

	public static ChatDao getInstance(Context context) {
		if (instance == null) {
			instance = new ChatDao(context);
		}
		return instance;
	}

	/**
	 * 与 targetId 的消息, at most 10 sent before the given time (the newest when it is null),
	 * oldest first.
	 */
	public ArrayList<ChatMessage> getMessages(String targetId, String userId, Date before) {
		ArrayList<ChatMessage> list = new ArrayList<ChatMessage>();
		try {
			QueryBuilder<ChatMessage, String> qb = getDao().queryBuilder();
			// The clauses are combined in postfix order, where each and(2) or or(2) joins the last
			// two. The result is ((sender is target and receiver is user) or (sender is user and
			// receiver is target)), and, when before is given, time earlier than before.
			Where<ChatMessage, String> where = qb.where();
			where.eq(ChatMessage.SENDERID, new SelectArg(targetId));
			where.eq(ChatMessage.RECEIVERID, new SelectArg(userId));
			where.and(2);
			where.eq(ChatMessage.SENDERID, new SelectArg(userId));
			where.eq(ChatMessage.RECEIVERID, new SelectArg(targetId));
			where.and(2);
			where.or(2);
			if (before != null) {
				where.lt(ChatMessage.TIMESTAMP, new SelectArg(before));
				where.and(2);
			}
			// Sorting newest first with a limit of 10 picks the ten latest, and reversing puts
			// them in reading order. For example, times 1 to 15 select 15 down to 6, which are
			// returned as 6 up to 15.
			list.addAll(qb.orderBy(ChatMessage.TIMESTAMP, false).limit(10L).query());
			Collections.reverse(list);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public void save(ChatMessage message) {
		try {
			getDao().createOrUpdate(message);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public ChatMessage findById(String id) {
		try {
			return getDao().queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 标记已读: the messages from targetId to userId, and the conversation's unread count.
	 */
	public void updateConversation(String targetId, String userId) {
		try {
			UpdateBuilder<ChatMessage, String> ub = getDao().updateBuilder();
			ub.updateColumnValue(ChatMessage.ISREAD, new SelectArg(true));
			// Only messages the target sent to the user are marked read; the user's own messages
			// are left as they are.
			ub.where().eq(ChatMessage.SENDERID, new SelectArg(targetId)).and()
					.eq(ChatMessage.RECEIVERID, new SelectArg(userId));
			ub.update();
			Dao<Conversation, String> conversations = ConversationDao.getInstance(context).getDao();
			// Conversations are keyed by the target's id; when no conversation row exists, only
			// the messages change.
			Conversation conversation = conversations.queryForId(targetId);
			if (conversation != null) {
				conversation.setUnreadNum(0);
				conversations.update(conversation);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
