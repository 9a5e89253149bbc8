/*
 * Orders students for an index list. A missing sort letter counts as "#", and students with equal
 * letters are ordered by sort key, with a null key treated as empty.
 */
package com.zallaro.runedu.utils;

import com.zallaro.runedu.vo.StudentModel;

import java.util.Comparator;

/**
 * 按拼音排序, letters A-Z first and "#" last.
 */
public class PinyinComparator implements Comparator<StudentModel> {

	@Override
	public int compare(StudentModel lhs, StudentModel rhs) {
		String l = lhs.getSortLetter() == null ? "#" : lhs.getSortLetter();
		String r = rhs.getSortLetter() == null ? "#" : rhs.getSortLetter();
		if (!l.equals(r)) {
			// When the letters differ, "#" always sorts after any other letter, so "#" against "B"
			// gives 1 and "B" against "#" gives -1.
			return l.equals("#") ? 1 : r.equals("#") ? -1 : l.compareTo(r);
		}
		String lk = lhs.getSort_key() == null ? "" : lhs.getSort_key();
		String rk = rhs.getSort_key() == null ? "" : rhs.getSort_key();
		return lk.compareTo(rk);
	}
}
