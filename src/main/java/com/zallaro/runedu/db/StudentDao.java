/*
 * Lazily created singleton that reads StudentModel rows by id through the shared helper; errors
 * are printed and yield null.
 */
package com.zallaro.runedu.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.zallaro.runedu.vo.StudentModel;

import java.sql.SQLException;

public class StudentDao extends BaseDao<StudentModel> {

	private static StudentDao instance;
	private static Class<?> studentClass = StudentModel.class;

	public StudentDao(Context context, Class<StudentModel> entityClass) {
		super(context, entityClass);
	}

	public static StudentDao getInstance(Context context) {
		// The initialization is unsynchronized, and only the first caller's context reaches
		// BaseDao.
		if (instance == null) {
			instance = new StudentDao(context,
					(Class<StudentModel>) studentClass);
		}
		return instance;
	}

	public StudentModel findById(String id) {
		// Stays null when the id is absent or the query throws a SQLException.
		StudentModel student = null;
		try {
			Dao<StudentModel, String> studentDao = getDao();
			student = studentDao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return student;
	}
}
