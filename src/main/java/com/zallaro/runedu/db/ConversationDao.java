/*
 * Lazily created singleton for reading Conversation rows through the shared helper. Query failures
 * are printed and turned into a null or empty result instead of being thrown.
 */
package com.zallaro.runedu.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.zallaro.runedu.vo.Conversation;

import java.sql.SQLException;
import java.util.ArrayList;

public class ConversationDao extends BaseDao<Conversation> {

	private static ConversationDao instance;
	private static Class<?> conversationClass = Conversation.class;

	public ConversationDao(Context context, Class<Conversation> entityClass) {
		super(context, entityClass);
	}

	/**
	 * The check is unsynchronized, and only the context from the first call is kept.
	 */
	public static ConversationDao getInstance(Context context) {
		if (instance == null) {
			instance = new ConversationDao(context,
					(Class<Conversation>) conversationClass);
		}
		return instance;
	}

	/**
	 * 根据id查询
	 */
	public Conversation findById(String id) {
		// Returns null both when no row has this id and when the query throws.
		Conversation conversation = null;
		try {
			Dao<Conversation, String> dao = getDao();
			conversation = dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return conversation;
	}

	/**
	 * 全部会话, newest first; empty when the query fails.
	 */
	public ArrayList<Conversation> queryAll() {
		ArrayList<Conversation> list = new ArrayList<Conversation>();
		try {
			list.addAll(getDao().queryBuilder().orderBy(Conversation.TIMESTAMP, false).query());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
}
