/*
 * Lists students and, outside the blacklist, marks the start of each sort-letter group by showing
 * the letter on its first row. getPositionForLetter lets a caller find a group's first row.
 * setData and setFilterResult both replace the list, and null becomes an empty list.
 */
package com.zallaro.runedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.StudentModel;

import java.util.ArrayList;

/**
 * 联系人列表, grouped by the first letter of the pinyin (no letters on the blacklist).
 */
public class ContactAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final boolean blacklist;
	private ArrayList<StudentModel> students = new ArrayList<StudentModel>();

	public ContactAdapter(Context context, boolean blacklist) {
		this.inflater = LayoutInflater.from(context);
		this.blacklist = blacklist;
	}

	public void setData(ArrayList<StudentModel> students) {
		this.students = students != null ? students : new ArrayList<StudentModel>();
		notifyDataSetChanged();
	}

	public void setFilterResult(ArrayList<StudentModel> students, String matchText) {
		setData(students);
	}

	/**
	 * The first row under the letter, or -1.
	 */
	public int getPositionForLetter(String letter) {
		for (int i = 0; i < students.size(); i++) {
			// The first match wins, so each letter's rows are expected to be adjacent, as the
			// group headers in getView also assume.
			if (letter.equals(students.get(i).getSortLetter())) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return students.size();
	}

	@Override
	public StudentModel getItem(int position) {
		return students.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.item_contact, parent, false);
		StudentModel student = students.get(position);
		TextView letter = (TextView) view.findViewById(R.id.letter_view);
		// A row starts a group when it is first, has no letter, or differs from the row above.
		// Letters A, A, B show a letter at positions 0 and 2.
		boolean first = position == 0 || student.getSortLetter() == null
				|| !student.getSortLetter().equals(students.get(position - 1).getSortLetter());
		letter.setVisibility(!blacklist && first ? View.VISIBLE : View.GONE);
		// The text is set even when hidden, so a recycled view never keeps another row's letter.
		letter.setText(student.getSortLetter());
		((TextView) view.findViewById(R.id.name_view)).setText(student.getName());
		((TextView) view.findViewById(R.id.subjects_view)).setText(student.getSubjects());
		return view;
	}
}
