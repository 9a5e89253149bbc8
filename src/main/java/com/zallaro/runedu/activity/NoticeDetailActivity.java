/*
 * Shows one notice passed in through the launching intent's extras and, when the caller flags it
 * as unread, reports it as read to the server. onCreate takes the notice and the unread flag from
 * the extras, closes the screen if no notice came, then fills the type, time and content views.
 * The back icon is wired to onClick, which finishes the activity.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.vo.NoticeModel;

import java.util.HashMap;
import java.util.Map;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_notice_detail)
public class NoticeDetailActivity extends BaseActivity implements OnClickListener{

	@InjectView(R.id.common_titlebar_lefticon)
	private ImageView backButton;
	
	@InjectView(R.id.common_titlebar_title)
	private TextView titleView;
	
	@InjectView(R.id.notice_type)
	private TextView typeView;
	
	@InjectView(R.id.notice_time)
	private TextView timeView;
	
	@InjectView(R.id.notice_content)
	private TextView contentView;
	
	private NoticeModel notice;
	
	private boolean unread;
	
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
		
		titleView.setText(this.getString(R.string.title_c));
		
		// The launching intent must carry extras, with the notice under "com.key.notice"; a
		// missing unread flag reads as false.
		notice = (NoticeModel)getIntent().getExtras().getSerializable("com.key.notice");
		unread = getIntent().getExtras().getBoolean("com.key.noticeUnread", false);
		
		if(notice == null){
			this.finish();
			return;
		}
		
		titleView.setText(this.getString(R.string.title_c));
		
		String[] types = getResources().getStringArray(R.array.scandal_types);
		// Type values at or past the end of the type array fall back to entry 0. With three
		// entries, type 5 shows entry 0 and type 2 shows entry 2.
		int mod = notice.getType() >= types.length ? 0 : notice.getType();
		typeView.setText(types[mod]);
		
		timeView.setText(notice.getCreateTime());
		
		contentView.setText(notice.getContent());
		
		backButton.setOnClickListener(this);
		
		if (unread) {
			ApiRequester req = new ApiRequester();

			Map<String, String> param = new HashMap<String, String>();
			param.put("ids", String.valueOf(notice.getId()));

			
			req.requestHttp(this, 0, 1, "/messages/read",
					param, contentView, false);

			req.setCallback(null);
		}	
	}
}
