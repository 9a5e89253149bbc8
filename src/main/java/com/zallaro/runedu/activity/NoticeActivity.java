/*
 * Message center: a pull-to-refresh list of messages with a header that shows unread and total
 * counts, plus an edit mode for marking messages read or deleting them. Loading is paged by
 * pageNo, with an optional cursor. The list, stats, read and delete requests each reply to their
 * own callback object, which receives this activity. Edit mode is switched through the adapter and
 * slides a bottom toolbar in or out.
 */
package com.zallaro.runedu.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.adapter.MessageAdapter;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.pull.PullMode;
import com.zallaro.runedu.view.pull.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import roboguice.inject.ContentView;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 * 消息中心
 */

@ContentView(R.layout.activity_notice)
public class NoticeActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.title_back)
	private ImageView backButton;

	@InjectView(R.id.title_text)
	private TextView titleView;

	@InjectView(R.id.msg_stat_count)
	private TextView countText;

	@InjectView(R.id.msg_stat_edit)
	private TextView editButton;

	@InjectView(R.id.btn_msg_stat_read)
	private TextView readButton;

	@InjectView(R.id.btn_msg_stat_delete)
	private TextView deleteButton;

	@InjectView(R.id.header_notice)
	LinearLayout headerView;

	@InjectView(R.id.tip_bar)
	LinearLayout tipBar;

	@InjectView(R.id.notice_list)
	PullToRefreshListView listView;
	MessageAdapter adapter;

	@InjectResource(R.anim.slide_up_in)
	private TranslateAnimation showAnim;

	@InjectResource(R.anim.slide_down_out)
	private TranslateAnimation hideAnim;
	
	@InjectView(R.id.message_select_dock)
	RelativeLayout toolbar;

	/**
	 * Paging state. reload sets firstLoad to true, pageNo to 1 and cursor to 0, and then requests
	 * the stats and the first page.
	 */
	boolean firstLoad = true;
	int pageNo = 1;
	/**
	 * The cursor is sent only when positive, so 0 means no cursor yet.
	 */
	long cursor = 0;
	int unreadCount = 0;
	int totalCount = 0;

	final void setEditMode(boolean editMode) {
		adapter.setEditMode(editMode);
		if (adapter.isEditMode()) {
			// Pulling is turned off while editing and set back to both directions when editing
			// ends.
			listView.setMode(PullMode.DISABLED);
			editButton.setText(R.string.cancel);
			updateButtons();
			
			// Any toolbar animation still running is cancelled, and the new one is reset before it
			// starts, so a quick toggle plays the new slide from its beginning.
			if(toolbar.getAnimation()!=null){
				toolbar.getAnimation().cancel();
			}
			showAnim.reset();
			toolbar.setAnimation(showAnim);
			toolbar.startAnimation(showAnim);
		} else {
			listView.setMode(PullMode.BOTH);
			editButton.setText(R.string.select);
			if(toolbar.getAnimation()!=null){
				toolbar.getAnimation().cancel();
			}
			hideAnim.reset();
			toolbar.setAnimation(hideAnim);
			toolbar.startAnimation(hideAnim);
		}
		adapter.notifyDataSetChanged();
	}

	final void reload() {
		firstLoad = true;
		pageNo = 1;
		cursor = 0;
		loadStats();
		loadMessages(true);
	}

	final void updateCountText() {
		// The colored span assumes the formatted text has seven characters before the total
		// besides the unread digits. With 12 unread and 150 total, start is 2+7=9 and the span
		// covers indices 9 to 12. Changing the notice_stat string requires changing this offset.
		int start = String.valueOf(unreadCount).length() + 7;
		SpannableString span = new SpannableString(String.format(
				this.getString(R.string.notice_stat), unreadCount, totalCount));
		span.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.milero_accent)), start,
				start + String.valueOf(totalCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		countText.setText(span);
	}

	void exitEditMode() {
		setEditMode(false);
	}

	// 页码回退一页
	void restorePageNo() {
		if (pageNo > 1) {
			pageNo--;
		}
	}

	public final void updateButtons() {
		// With a selection, read targets the selected unread messages and is greyed out if none of
		// them is unread, and delete is enabled. With no selection, read becomes read-all and
		// delete is greyed out.
		if (adapter.getSelectedCount() > 0) {
			if (adapter.getSelectedUnreadCount() > 0) {
				readButton.setText(getString(R.string.read));
				readButton.setTextColor(getResources().getColor(R.color.milero_accent));
				readButton.setClickable(true);
			} else {
				readButton.setText(getString(R.string.read));
				readButton.setTextColor(getResources().getColor(R.color.milero_yellow_grey));
				readButton.setClickable(false);
			}
			deleteButton.setTextColor(getResources().getColor(R.color.milero_accent));
			deleteButton.setClickable(true);
		} else {
			readButton.setText(getString(R.string.read_all));
			readButton.setTextColor(getResources().getColor(R.color.milero_accent));
			readButton.setClickable(true);
			deleteButton.setTextColor(getResources().getColor(R.color.milero_yellow_grey));
			deleteButton.setClickable(false);
		}
	}

	public final void loadMessages(boolean toast) {

		ApiRequester api = new ApiRequester();
		Map<String, String> params = new HashMap<String, String>();
		if (cursor > 0) {
			params.put("cursor", String.valueOf(cursor));
		}
		params.put("pageNo", String.valueOf(pageNo));
		// Each page requests 50 messages.
		params.put("pageSize", String.valueOf(50));
		api.setCallback(new ListCallback(this));
		api.requestHttp(this, 0, 0, "/messages", params,
				this, toast);
	}

	public final void loadStats() {
		ApiRequester api = new ApiRequester();
		api.setCallback(new StatCallback(this));
		// No parameters are sent, and the last argument is false here, while loadMessages passes
		// its own toast argument.
		api.requestHttp(this, 0, 0, "/message/stat",
				null, countText, false);
	}

	public final void decrementCount() {
		totalCount--;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			this.finish();
			break;
		case R.id.msg_stat_edit:
			// Edit mode can be entered only when the list has items.
			if (adapter.getCount() > 0) {
				setEditMode(!adapter.isEditMode());
			}
			break;
		case R.id.btn_msg_stat_read:
			String postKey = "";
			// Selected unread messages take priority. Otherwise every unread id in the adapter is
			// sent, and if there is none, edit mode is left without a request.
			if (adapter.getSelectedUnreadCount() > 0) {
				postKey = adapter.getSelectedUnreadIds();
			} else {
				postKey = adapter.getUnreadIds();
				if(TextUtils.isEmpty(postKey)){
					setEditMode(false);
					break;
				}
			}
			ApiRequester api = new ApiRequester();
			Map<String, String> params = new HashMap<String, String>();
			params.put("ids", postKey);
			api.setCallback(new ReadCallback(this));
			api.requestHttp(this, 0, 1, "/messages/read", params,
					readButton);
			break;
		case R.id.btn_msg_stat_delete:
			ApiRequester api2 = new ApiRequester();
			Map<String, String> params2 = new HashMap<String, String>();
			params2.put("ids", adapter.getSelectedIds());
			api2.setCallback(new DeleteCallback(this));
			api2.requestHttp(this, 0, 1, "/messages/del",
					params2, deleteButton);
			break;
		// Unlike reload, this keeps the current pageNo and cursor.
		case R.id.tip_bar:
			tipBar.setVisibility(View.GONE);
			loadStats();
			loadMessages(true);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleView.setText(getString(R.string.notice_center));

		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);
		((ViewGroup) headerView.getParent()).removeView(headerView);
		((ListView) listView.getRefreshableView()).addHeaderView(headerView);
		((ListView) listView.getRefreshableView()).setDividerHeight(0);
		((ListView) listView.getRefreshableView()).setDivider(new ColorDrawable(0)); // 移除listview
														// item间的分割线

		listView.setOnRefreshListener(new RefreshListener(this));

		showAnim.setAnimationListener(new ShowAnimListener(this));
		hideAnim.setAnimationListener(new HideAnimListener(this));

		listView.getLoadingLayoutProxy().setLastUpdatedLabel(
				PreferenceUtils.getString(this,
						"com.key.noticeUpdateTime"));

		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		readButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		tipBar.setOnClickListener(this);

		reload();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows and the count header from the current values each time the screen
		// returns.
		adapter.notifyDataSetChanged();
		updateCountText();
	}
}
