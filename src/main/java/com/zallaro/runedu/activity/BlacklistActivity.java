/*
 * Lists blacklisted contacts grouped by the first letter of their names' pinyin. onCreate shows
 * the blacklist stored by ContactDao, sorted with PinyinComparator, and only when that is empty
 * requests /contact/list with type 3 and ut 2. The answer arrives as a JSON string that Gson
 * parses into StudentModel objects; each gets a sort key and a section letter before the list is
 * sorted and handed to the ContactAdapter. While the screen is resumed a BlacklistMessageListener
 * is registered with ClientManager and removed again on pause.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zallaro.runedu.R;
import com.zallaro.runedu.adapter.ContactAdapter;
import com.zallaro.runedu.client.ClientManager;
import com.zallaro.runedu.client.MessageListener;
import com.zallaro.runedu.db.ContactDao;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.upload.TypedApiCallback;
import com.zallaro.runedu.utils.PinyinComparator;
import com.zallaro.runedu.utils.PinyinUtils;
import com.zallaro.runedu.utils.UrlUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.StudentModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 黑名单
 */
@ContentView(R.layout.activity_blacklist)
public class BlacklistActivity extends BaseActivity implements
		TypedApiCallback<Object> {
	private Gson gson = new Gson();
	ContactAdapter adapter;
	@InjectView(R.id.back_button)
	View backButton;

	@InjectView(R.id.title_view)
	TextView titleView;

	@InjectView(R.id.listview_blacklist)
	ListView listView;
	PinyinComparator comparator;
	/**
	 * The list currently shown; each successful server answer replaces it wholesale.
	 */
	ArrayList<StudentModel> students;
	private MessageListener messageListener = new BlacklistMessageListener(
			this);

	@Override
	public void onError(int requestCode, VolleyError error) {
	}

	@Override
	public final void onSuccess(int requestCode, final Object object, final Msg msg) {
		// The callback object is cast to a raw JSON string, and msg is read without a null check,
		// so both must be present.
		String jsonString = (String) object;
		if (msg.getCode() == 200) {
			// Gson needs a full Type to build a list of StudentModel, and getType supplies it.
			Type type = new BlacklistTypeToken(this).getType();
			students = gson.fromJson(jsonString, type);
			if (students != null && students.size() != 0) {
				for (StudentModel s : students) {
					String pinyinSort = PinyinUtils.getPinyin(s.getName());
					String firstLetter = pinyinSort.substring(0, 1)
							.toUpperCase();
					s.setSort_key(pinyinSort);
					Log.i("Runedu", "sort_key  " + pinyinSort);
					// Example: a pinyin key starting with "z" gives section letter Z, while one
					// starting with a digit or other symbol gives "#".
					if (firstLetter.matches("[A-Z]")) {
						s.setSortLetter(firstLetter.toUpperCase());
					} else {
						s.setSortLetter("#");
					}
				}
				// Sorting runs after the letters are set, since the comparator works on those
				// fields.
				Collections.sort(students, comparator);
				adapter.setData(students);
			}
		} else {
			ToastUtils.showToast(this, msg.getMsg());
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backButton.setOnClickListener(new BlacklistBackListener(this));
		titleView.setText("黑名单");
		comparator = new PinyinComparator();
		adapter = new ContactAdapter(this, true);
		listView.setAdapter(adapter);
		// The result is cast to ArrayList and sorted before the empty check, so getBlacklist must
		// return a non-null ArrayList here.
		students = (ArrayList<StudentModel>) ContactDao.getInstance(this).getBlacklist();
		Collections.sort(students, comparator);
		adapter.setData(students);
		// nothing stored locally yet, load the list from the server
		if (students == null || students.size() == 0) {
			ApiRequester apiRequest = new ApiRequester();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "3");
			params.put("ut", "2");
			apiRequest.request(this, 0, 0, 1, UrlUtils.buildUrl("/contact/list", params), 1, null, this, false, this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removing the listener on pause pairs with adding it in onResume, so messages reach this
		// screen only while it is in front.
		ClientManager.getInstance(this).removeMessageListener(messageListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ClientManager.getInstance(this).addMessageListener(messageListener);
	}
}
