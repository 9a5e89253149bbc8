/*
 * Shows a one-to-one chat with the student passed under "key_chat_student_model" and sends typed
 * messages through ClientManager. Stored messages come from ChatDao in pages: loadMessages
 * prepends each page to messages, and hasMore and oldestTime record whether an older page may
 * exist and where it begins. A header holds the load-more row, and a ChatScrollListener is
 * attached to the list. While resumed a ChatMessageListener is registered; on pause it is removed
 * and ChatDao updates the conversation for targetId and MyApp.userId.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.R;
import com.zallaro.runedu.adapter.ChatAdapter;
import com.zallaro.runedu.client.ClientManager;
import com.zallaro.runedu.client.MessageListener;
import com.zallaro.runedu.db.ChatDao;
import com.zallaro.runedu.utils.DensityUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.vo.ChatMessage;
import com.zallaro.runedu.vo.StudentModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_chat_detail)
public class ChatDetailActivity extends BaseActivity implements OnClickListener {

	@InjectView(R.id.title_view)
	TextView titleView;

	@InjectView(R.id.back_button)
	View backButton;

	@InjectView(R.id.message_listview)
	ListView messageListView;

	@InjectView(R.id.input_edit)
	EditText inputEdit;

	@InjectView(R.id.send_button)
	Button sendButton;

	ChatAdapter adapter;
	String targetId;
	ArrayList<ChatMessage> messages;

	/**
	 * True only when the last loaded page was full, meaning an older page may exist.
	 */
	boolean hasMore;
	/**
	 * Time of the first message of the last full page, the cursor for loading the next older page.
	 */
	Date oldestTime;

	View loadMoreView;

	/**
	 * Height of the header in pixels, converted from 42 dp, used to offset the scroll position
	 * after a prepend.
	 */
	private int headerHeight;

	private MessageListener messageListener = new ChatMessageListener(this);

	/**
	 * A null time loads the first page; a non-null time is passed to ChatDao to fetch another
	 * page, which is inserted at index 0 so older messages appear above.
	 */
	final void loadMessages(final Date time) {
		ArrayList<ChatMessage> list = ChatDao.getInstance(this).getMessages(targetId,
				MyApp.userId, time);
		if (messages == null) {
			messages = new ArrayList<ChatMessage>();
		}
		messages.addAll(0, list);
		adapter.setData(messages);
		if (time != null) {
			// Only for later pages: selecting row 10 shifted up by the header height keeps the
			// view near where the user was instead of jumping to the top; it assumes a page of 10
			// rows.
			messageListView.setSelectionFromTop(10, -headerHeight);
		}
		// a full page of 10 means older messages may still exist
		if (list != null && list.size() == 10) {
			hasMore = true;
			// The page's first element supplies the time used as the cursor for the next load.
			oldestTime = list.get(0).getTime();
		} else {
			hasMore = false;
			// Hiding the load-more row marks the start of the history; nothing here shows it
			// again.
			loadMoreView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.send_button:
			String content = inputEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(content)) {
				ChatMessage message = new ChatMessage();
				message.setFrom(MyApp.userId);
				message.setTo(targetId);
				message.setContent(content);
				message.set_id(UUID.randomUUID().toString());
				// shift the local time by the stored time difference
				long timeDifference = PreferenceUtils.getLong(this, "key_time_difference");
				Date sendTime = new Date();
				// Example: with a stored difference of 1500 ms, a local time T becomes T plus 1500
				// ms.
				sendTime.setTime(timeDifference + sendTime.getTime());
				message.setTime(sendTime);
				Log.i("Runedu", "composeMessage:" + message.toString());
				ClientManager.getInstance(this).sendMessage(message);
			}
			// The input is cleared even when the trimmed content was empty.
			inputEdit.setText("");
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		View header = getLayoutInflater().inflate(R.layout.listview_header, null);
		messageListView.addHeaderView(header);
		loadMoreView = header.findViewById(R.id.load_more_view);
		headerHeight = DensityUtils.dipToPx(this, 42.0F);
		messageListView.setOnScrollListener(new ChatScrollListener(this));

		StudentModel student = null;
		if (getIntent() != null) {
			student = (StudentModel) getIntent().getSerializableExtra(
					"key_chat_student_model");
		}
		// Without a student no adapter is set and targetId stays null.
		if (student != null) {
			targetId = student.getId();
			titleView.setText(student.getName());
			adapter = new ChatAdapter(this, student.getProfileImg());
			messageListView.setAdapter(adapter);

			loadMessages(null);

			// Selecting the adapter count scrolls to the bottom so the newest message is visible.
			messageListView.setSelection(adapter.getCount());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ClientManager.getInstance(this).removeMessageListener(messageListener);
		ChatDao.getInstance(this).updateConversation(targetId, MyApp.userId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ClientManager.getInstance(this).addMessageListener(messageListener);
	}
}
