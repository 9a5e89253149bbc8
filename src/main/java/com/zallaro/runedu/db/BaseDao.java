/*
 * Generic base for the app's table accessors. The first instance opens an ORMLite helper kept in a
 * static field shared by all subclasses. Each subclass supplies its entity class to get a Dao
 * keyed by String.
 */
package com.zallaro.runedu.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.sql.SQLException;

public abstract class BaseDao<T> {
	// 数据库工具类实例
	public static OrmDBHelper helper;
	private Class<T> entityClass;
	protected Context context;

	public BaseDao(Context context, Class<T> entityClass) {
		// The helper is fetched only once; contexts passed to later constructors are not used for
		// it.
		if (helper == null) {
			helper = OpenHelperManager.getHelper(context, OrmDBHelper.class);
		}
		this.entityClass = entityClass;
		this.context = context;
	}

	public Dao<T, String> getDao() throws SQLException {
		// A Dao is requested from DaoManager on every call.
		return DaoManager.createDao(helper.getConnectionSource(), entityClass);
	}

}
