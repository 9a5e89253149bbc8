/*
 * Keeps students as contacts in the student table through ORMLite, behind one shared instance.
 * Lists are split by contactStatus: rows with 1 form the blacklist, and rows with any other value
 * are the normal contacts. updateStatus moves a contact between the two. Update and query errors
 * are printed, which leaves rows unchanged or gives an empty list.
 */
package com.zallaro.runedu.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.zallaro.runedu.vo.StudentModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 联系人: students kept in the student table; contactStatus 1 marks the blacklisted ones.
 */
public class ContactDao extends BaseDao<StudentModel> {

	private static ContactDao instance;

	public ContactDao(Context context) {
		super(context, StudentModel.class);
	}

	public static ContactDao getInstance(Context context) {
		if (instance == null) {
			instance = new ContactDao(context);
		}
		return instance;
	}

	/**
	 * Students are inserted or replaced by id one at a time. An SQL error stops the loop partway,
	 * keeps the rows already written, and is thrown to the caller.
	 */
	public void saveAll(final ArrayList<StudentModel> students) throws SQLException {
		Dao<StudentModel, String> dao = getDao();
		for (StudentModel student : students) {
			dao.createOrUpdate(student);
		}
	}

	public void updateSubjects(String subjects, String id) {
		try {
			UpdateBuilder<StudentModel, String> ub = getDao().updateBuilder();
			ub.updateColumnValue(StudentModel.SUBJECTS, new SelectArg(subjects));
			ub.where().eq(StudentModel.STUDENT_ID, new SelectArg(id));
			ub.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void updateStatus(String id, int contactStatus) {
		try {
			UpdateBuilder<StudentModel, String> ub = getDao().updateBuilder();
			// Sets contactStatus for the given student id; a value of 1 moves the student to the
			// blacklist, and an id that matches nothing changes nothing.
			ub.updateColumnValue(StudentModel.CONTACTSTATUS, new SelectArg(contactStatus));
			ub.where().eq(StudentModel.STUDENT_ID, new SelectArg(id));
			ub.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public List<StudentModel> queryAll() {
		return query(false);
	}

	public List<StudentModel> getBlacklist() {
		return query(true);
	}

	private List<StudentModel> query(boolean black) {
		ArrayList<StudentModel> list = new ArrayList<StudentModel>();
		try {
			SelectArg status = new SelectArg(1);
			Dao<StudentModel, String> dao = getDao();
			// The same argument of 1 serves both queries: equal to it for the blacklist, and not
			// equal to it for everyone else.
			list.addAll(black ? dao.queryBuilder().where().eq(StudentModel.CONTACTSTATUS, status).query()
					: dao.queryBuilder().where().ne(StudentModel.CONTACTSTATUS, status).query());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
}
