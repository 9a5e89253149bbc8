/*
 * SQLite helper for the app database. It creates one table per class in entityClasses, rebuilds
 * them all on a version change, and caches Dao objects by simple class name. onUpgrade drops every
 * listed table and then reuses onCreate, so stored rows are discarded on upgrade.
 */
package com.zallaro.runedu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zallaro.runedu.vo.AddressModel;
import com.zallaro.runedu.vo.AreaModel;
import com.zallaro.runedu.vo.ChatMessage;
import com.zallaro.runedu.vo.ContactChangeModel;
import com.zallaro.runedu.vo.Conversation;
import com.zallaro.runedu.vo.LessPlan;
import com.zallaro.runedu.vo.StudentModel;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class OrmDBHelper extends OrmLiteSqliteOpenHelper {

	private Map<String, Dao> daoCache = new HashMap<String, Dao>();

	/**
	 * This array drives both table creation and dropping, so any new persisted class has to be
	 * listed here.
	 */
	public static final Class<?>[] entityClasses = new Class[] {
			ChatMessage.class, Conversation.class, LessPlan.class,
			StudentModel.class, AddressModel.class, AreaModel.class,
			ContactChangeModel.class };

	public OrmDBHelper(Context context) {
		// Schema version 1; raising this number makes the platform call onUpgrade.
		super(context, "runedu.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase,
			ConnectionSource connectionSource) {
		// The catch surrounds the whole loop, so a SQLException on one table stops creation of the
		// tables after it and is only logged.
		try {
			for (Class<?> clz : entityClasses) {
				if (clz != null) {
					TableUtils.createTable(connectionSource, clz);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			for (Class<?> clz : entityClasses) {
				if (clz != null) {
					TableUtils.dropTable(connectionSource, clz, true);
				}
			}
			// Unlike onCreate, a failure here is rethrown unchecked.
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public synchronized Dao getDao(Class clazz) throws SQLException {
		Dao dao = null;
		String className = clazz.getSimpleName();
		if (daoCache.containsKey(className)) {
			dao = daoCache.get(className);
		}
		if (dao == null) {
			dao = super.getDao(clazz);
			daoCache.put(className, dao);
		}
		return dao;
	}

	@Override
	public void close() {
		super.close();
		for (String key : daoCache.keySet()) {
			Dao dao = daoCache.get(key);
		}
	}

}
