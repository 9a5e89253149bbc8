/*
 * Shows a contact's profile from the StudentModel passed under "key_chat_student_model": avatar,
 * name, a summary line of sex, age and address, and subjects. The chat button opens
 * ChatDetailActivity with the same model, and the blacklist button sends a ContactChangeModel with
 * black type 1 through ClientManager. A ContactMessageListener is registered with ClientManager
 * from onResume until onPause.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.client.ClientManager;
import com.zallaro.runedu.client.MessageListener;
import com.zallaro.runedu.utils.DateUtils;
import com.zallaro.runedu.vo.AddressModel;
import com.zallaro.runedu.vo.ContactChangeModel;
import com.zallaro.runedu.vo.StudentModel;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import net.time4j.CalendarUnit;
import net.time4j.PlainDate;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 联系人详情
 */
@ContentView(R.layout.activity_contact_detail)
public class ContactDetailActivity extends BaseActivity implements
		OnClickListener {

	@InjectView(R.id.title_view)
	TextView titleView;

	@InjectView(R.id.back_button)
	View backButton;

	@InjectView(R.id.avatar_view)
	ImageView avatarView;

	@InjectView(R.id.name_view)
	TextView nameView;

	@InjectView(R.id.info_view)
	TextView infoView;

	@InjectView(R.id.subjects_view)
	TextView subjectsView;

	@InjectView(R.id.chat_button)
	View chatButton;

	@InjectView(R.id.blacklist_button)
	View blacklistButton;
	/**
	 * The model's id as text; null when no model was passed, so a blacklist tap then sends a null
	 * target.
	 */
	private String studentId;
	private StudentModel student;
	
	private MessageListener messageListener = new ContactMessageListener(this);

	@Override
	public void onClick(final View v) {

		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;

		case R.id.chat_button:
			Intent i = new Intent(this, ChatDetailActivity.class);
			i.putExtra("key_chat_student_model", student);
			startActivity(i);
			break;

		case R.id.blacklist_button:
			ContactChangeModel change = new ContactChangeModel();
			change.setTargetId(studentId);
			change.setBlackType(1);
			// A fresh random UUID gives each change its own identifier, so two taps send two
			// distinct changes.
			change.setUuid(UUID.randomUUID().toString());
			ClientManager.getInstance(this).sendContactChange(change);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("详细资料");
		backButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		blacklistButton.setOnClickListener(this);
		Intent intent = getIntent();
		if (intent != null) {
			student = (StudentModel) intent
					.getSerializableExtra("key_chat_student_model");
		}
		if (student != null) {
			// Concatenating with "" turns the id into text, and a null id becomes the string
			// "null".
			studentId = student.getId() + "";
			// Both the placeholder and the fallback use the same default avatar.
			if (!TextUtils.isEmpty(student.getProfileImg())) {
				loadImage(student.getProfileImg(), avatarView,
						R.drawable.head_default_girl,
						R.drawable.head_default_girl);
			} else {
				avatarView.setImageResource(R.drawable.head_default_girl);
			}
			nameView.setText(student.getName());
			StringBuilder sb = new StringBuilder();
			// Sex 1 is shown as male and every other value as female.
			sb.append(student.getSex() == 1 ? "男" : "女");
			if (student.getAge() != null) {
				Calendar birth = Calendar.getInstance();
				Calendar today = Calendar.getInstance();
				// getAge holds a birth date string in yyyy-MM-dd form, not a number of years.
				Date date = DateUtils.parse(student.getAge(),
						"yyyy-MM-dd");
				birth.setTime(date);
				// Calendar months are 0-based, PlainDate months are 1-based
				PlainDate start = PlainDate.of(birth.get(Calendar.YEAR),birth.get(Calendar.MONTH) + 1,birth.get(Calendar.DAY_OF_MONTH));
				PlainDate end = PlainDate.of(today.get(Calendar.YEAR),today.get(Calendar.MONTH) + 1,today.get(Calendar.DAY_OF_MONTH));
				// Counts whole completed years: if the birthday's month and day are still ahead
				// this year, the result is one less than the difference of the years.
				long age = CalendarUnit.YEARS.between(start, end);
				System.out.println(age);
				sb.append(" " + age + "岁");
			}
			AddressModel address = student.getAddress();
			if (address != null) {
				// A null province, city or district throws inside the try, and the whole address
				// is then left out while sex and age stay.
				try {
					sb.append(" " + address.getProvince().getName()
							+ address.getCity().getName()
							+ address.getDistrict().getName()
							+ address.getAddressStr());
				} catch (Exception e) {
				}
			}
			infoView.setText(sb.toString());
			// Subjects are shown as the model gives them, with no empty check.
			subjectsView.setText(student.getSubjects());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removal here pairs with onResume, so contact messages reach this screen only while it is
		// in front.
		ClientManager.getInstance(this).removeMessageListener(messageListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ClientManager.getInstance(this).addMessageListener(messageListener);
	}
}
