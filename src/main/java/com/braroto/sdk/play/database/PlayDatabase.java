/*
 * Stores two kinds of row in SQLite through one shared instance. `sdkPlayer_table` holds a seek
 * position and a definition string per user/video pair, and `sdkPlayer_table_actionTracker` holds
 * tracker rows. The first `getInstance` call builds the instance and its helper, and later calls
 * return the same object. Each insert, delete and query opens a database from the helper and
 * closes it again, so no connection is kept between calls. A map returned by `getActionTracker`
 * can be passed to `deleteActionTracker` to remove the matching rows.
 */
package com.braroto.sdk.play.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.braroto.sdk.play.TrackerColumns;
import com.braroto.sdk.play.entity.Config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayDatabase {
	private static PlayDatabaseHelper dbHelper;
	private static PlayDatabase instance;

	public static PlayDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new PlayDatabase(context);
		}
		return instance;
	}

	private PlayDatabase(Context context) {
		dbHelper = new PlayDatabaseHelper(context);
	}

	/**
	 * If the whole table holds more than 20 rows it is wiped. Otherwise only rows for this pair
	 * are deleted. Either way one new row is then inserted. For example, with 21 stored rows the
	 * table ends with just the new row, while with 20 the other pairs survive.
	 */
	public void saveVideoConfig(String userUnique, String videoUnique,
			int seek, String defination) {
		if (dbHelper != null) {
			List<Config> configs = queryVideoConfigs(null, null, null, null);
			Log.e("DBHelper",
					"[DBHelper][setVideoConfig] ======================= end");
			// A null result from a failed query falls to the else branch, just like a table of 20
			// rows or fewer.
			if (configs != null && configs.size() > 20) {
				Log.e("DBHelper",
						"[DBHelper][setVideoConfig] size is lager than 20 !!,delete all data");
				delete(dbHelper, "sdkPlayer_table", null, null);
			} else {
				configs = queryVideoConfigs("m_uu=? and m_vu=?",
						new String[] { userUnique, videoUnique }, null, null);

				if (configs != null && configs.size() >= 1) {
					Log.e("DBHelper",
							"[DBHelper][setVideoConfig] query not unique, delete!! count:"
									+ configs.size());
					for (int i = 0; i < configs.size(); i++) {
						Config config = configs.get(i);
						delete(dbHelper, "sdkPlayer_table",
								"m_uu=? and m_vu=?",
								new String[] { config.getUserUnique(),
										config.getVideoUnique() });
					}
					Log.e("DBHelper",
							"[DBHelper][setVideoConfig] ======================= end");
				}
			}

			ContentValues values = new ContentValues();
			values.put("m_uu", userUnique);
			values.put("m_vu", videoUnique);
			values.put("m_position", seek);
			values.put("m_defination", defination);

			Log.e("DBHelper", "[DBHelper][setVideoConfig]保存的数据有:uu="
					+ userUnique + ";vu=" + videoUnique + ";position=" + seek
					+ ";defination=" + defination);

			insert(dbHelper, "sdkPlayer_table", values);
		}
	}

	public Config getVideoConfig(String userUnique, String videoUnique) {
		Config config = null;

		List<Config> configs = queryVideoConfigs("m_uu=? and m_vu=?",
				new String[] { userUnique, videoUnique }, null, null);
		// With several matches, the last row in the cursor's order is used. No match or a failed
		// query gives null.
		if (configs != null && configs.size() >= 1) {
			Log.e("DBHelper", "[DBHelper][getVideoConfig] query data lager than " + configs.size() + " !!");
			Log.e("DBHelper",
					"[DBHelper][getVideoConfig] =============================== end");
			config = configs.get(configs.size() - 1);
		}

		return config;
	}
	
	/**
	 * Only keys listed in `TrackerColumns.a` are copied. Other entries in `data` are dropped, and
	 * a listed column missing from `data` is left unset in the row.
	 */
	public void saveActionTracker(Map<String, String> data) {
		ContentValues values = new ContentValues();
		for (String column : TrackerColumns.a) {
			if (data.containsKey(column)) {
				values.put(column, data.get(column));
			}
		}

		insert(dbHelper, "sdkPlayer_table_actionTracker", values);
	}

	// Returns the last stored tracker row, or null if there is none.
	public Map<String, String> getActionTracker() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		Map<String, String> data = null;

		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.query("sdkPlayer_table_actionTracker", null,
					null, null, null, null, null, null);

			if (cursor != null && cursor.moveToLast()) {
				data = new LinkedHashMap<String, String>();
				String[] columns = TrackerColumns.a;

				for (int index = 0; index < columns.length; ++index) {
					final String value = cursor.getString(cursor
							.getColumnIndex(columns[index]));

					// Null and empty values are left out. The `LinkedHashMap` keeps the remaining
					// columns in `TrackerColumns.a` order.
					if (value != null && value.isEmpty() == false) {
						data.put(columns[index], value);
					}
				}
			}
		} catch (Exception e) {
		} finally {
			// An exception during the read is swallowed above. The caller then gets null, or a map
			// filled up to the failing column. The cursor and database are closed either way.
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}

			if (db != null) {
				try {
					db.close();
				} catch (Exception e) {
				}
			}
		}

		return data;
	}
	
	/**
	 * Every entry becomes an equality test joined by "and". For example, {x=1, y=2} gives "x=? and
	 * y=?" with args ["1", "2"]. Keys and values come from the same iteration, so they stay
	 * paired.
	 */
	public void deleteActionTracker(Map<String, String> data) {
		Iterator<Map.Entry<String, String>> it = data.entrySet().iterator();
		StringBuilder tmpSb = new StringBuilder();
		List<String> args = new ArrayList<String>();

		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			args.add(entry.getValue());

			if (it.hasNext()) {
				tmpSb.append(entry.getKey() + "=? and ");
			} else {
				tmpSb.append(entry.getKey() + "=?");
			}
		}

		String whereClause = tmpSb.toString();
		String[] whereArgs = args.toArray(new String[args.size()]);
		delete(dbHelper, "sdkPlayer_table_actionTracker", whereClause,
				whereArgs);
	}

	/**
	 * The helper parameter shadows the static field; callers in this class pass that field.
	 * Nothing happens when the helper is null.
	 */
	public void insert(SQLiteOpenHelper dbHelper, String tableName,
			ContentValues values) {
		if (dbHelper != null) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.insert(tableName, null, values);
			db.close();
		}
	}

	public void delete(SQLiteOpenHelper dbHelper, String tableName,
			String whereClause, String[] whereArgs) {
		if (dbHelper != null) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.delete(tableName, whereClause, whereArgs);
			db.close();
		}
	}

	public List<Config> queryVideoConfigs(String selection,
			String[] selectionArgs, String orderBy, String limit) {
		// Returns null when the helper is null or any exception occurs, and an empty list when no
		// row matches. A null selection reads every row.
		if (dbHelper != null) {
			try {
				SQLiteDatabase db = dbHelper.getReadableDatabase();
				Cursor cursor = db.query(
						"sdkPlayer_table",
						null,
						selection,
						selectionArgs,
						null,
						null,
						orderBy,
						limit);

				List<Config> configList = new ArrayList<Config>();
				while (cursor != null && cursor.moveToNext()) {
					Config config = new Config();

					String uu = cursor.getString(
						cursor.getColumnIndex("m_uu"));
					String vu = cursor.getString(
						cursor.getColumnIndex("m_vu"));
					int seek = cursor.getInt(
						cursor.getColumnIndex("m_position"));
					String defination = cursor.getString(
						cursor.getColumnIndex("m_defination"));

					config.setSeek(seek);
					config.setUserUnique(uu);
					config.setVideoUnique(vu);
					config.setDefination(defination);
					configList.add(config);
				}

				if (cursor != null) {
					cursor.close();
				}

				db.close();

				return configList;
			} catch (Exception e) {
			}
		}

		return null;
	}
}
