/*
 * Lets the user turn notices on or off with a switch whose starting position comes from the stored
 * "com.key.noticeSwitch" preference. Changes are handed to NoticeSettingChangeListener, and the
 * back icon finishes the screen.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.Switch;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_notice_setting)
public class NoticeSettingActivity extends BaseActivity implements OnClickListener{

	@InjectView(R.id.common_titlebar_lefticon)
	private ImageView backButton;
	
	@InjectView(R.id.common_titlebar_title)
	private TextView titleView;
	
	@InjectView(R.id.notice_switch)
	private Switch noticeSwitch;
	
	public static final Integer STATE_ON = 1;
	public static final Integer STATE_OFF = 2;
	
	@Override
	public void onClick(View clickedView) {
		switch(clickedView.getId()){
		case R.id.common_titlebar_lefticon :{
			this.finish();
		}break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		titleView.setText(this.getString(R.string.title_d));
		
		noticeSwitch.setOnCheckedChangeListener(new NoticeSettingChangeListener(this));
		int state = PreferenceUtils.getInt(this, "com.key.noticeSwitch");
		
		// A stored 0 or STATE_ON shows the switch on, and any other value, such as STATE_OFF (2),
		// shows it off. A value of 0 is therefore treated the same as on.
		if (state != 0 && state != STATE_ON) {

			noticeSwitch.setChecked(false);

		} else {

			noticeSwitch.setChecked(true);
		}
		
		backButton.setOnClickListener(this);
	}
}
