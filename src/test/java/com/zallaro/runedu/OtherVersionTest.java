/*
 * Drives single screens of the app under Robolectric against the servers started by Screens, and
 * each test starts from the data file with its teacher logged in. The before step restarts the
 * servers and clears the app's store, then logs in, so no test sees another test's writes. A test
 * either hosts a fragment inside MainTabActivity or opens an activity through open, which also
 * lays the window out so ListView rows exist. Results are checked on screen and then read back
 * from the server through Screens.call, for example the unread and total counts from stat, which
 * shows that a tap reached the server.
 */
package com.zallaro.runedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.zallaro.runedu.activity.AboutusActivity;
import com.zallaro.runedu.activity.EditJiaoAnActivity;
import com.zallaro.runedu.activity.FeedbackActivity;
import com.zallaro.runedu.activity.JoinGuideActivity;
import com.zallaro.runedu.activity.LoginActivity;
import com.zallaro.runedu.activity.MainTabActivity;
import com.zallaro.runedu.activity.NoticeActivity;
import com.zallaro.runedu.activity.NoticeDetailActivity;
import com.zallaro.runedu.activity.NoticeSettingActivity;
import com.zallaro.runedu.activity.ObjectionActivity;
import com.zallaro.runedu.activity.TeacherInfoActivity;
import com.zallaro.runedu.activity.WalletActivity;
import com.zallaro.runedu.fragment.BacklogFragment;
import com.zallaro.runedu.fragment.MoreFragment;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.vo.NoticeModel;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Screens of the other version (issue 9), each opened on its own, as the data file's teacher. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionTest {
	/**
	 * The current test's Robolectric application, set again before each test; it is used to build
	 * intents and to read stored preferences.
	 */
	private Application app;

	/**
	 * Order matters: startServers clears the store and restarts the servers, and only then can
	 * logIn post to them and store a fresh token.
	 */
	@Before
	public void login() throws Exception {
		Screens.startServers();
		app = RuntimeEnvironment.getApplication();
		Screens.logIn();
	}

	/**
	 * Every tap goes through clickForActivity, which takes the started intent off the queue, so
	 * each assertion sees only the intent its own tap started.
	 */
	@Test
	public void moreRowsOpenWhatTheyName() throws Exception {
		MainTabActivity main = Screens.host(new MoreFragment());
		List<String> texts = Screens.texts(main);
		assertTrue(texts.toString(), texts.contains("更多") && texts.contains("手机: 13800138000") && texts.contains("400-000-0000"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.small_badge).getVisibility());
		assertEquals(WalletActivity.class.getName(), clickForActivity(main, main.findViewById(R.id.wallet)));
		assertEquals(NoticeActivity.class.getName(), clickForActivity(main, main.findViewById(R.id.notice)));
		assertEquals(NoticeSettingActivity.class.getName(), clickForActivity(main, main.findViewById(R.id.notice_setting)));
		assertEquals(FeedbackActivity.class.getName(), clickForActivity(main, main.findViewById(R.id.feedback)));
		assertEquals(AboutusActivity.class.getName(), clickForActivity(main, main.findViewById(R.id.about_us)));
		// The service phone row dials a tel: URI built from the shown number with its dashes
		// removed: 400-000-0000 becomes tel:4000000000.
		main.findViewById(R.id.service_phone).performClick();
		assertEquals("tel:4000000000", shadowOf(main).getNextStartedActivity().getData().toString());

		// Resets the toast timing and the captured toasts, so the cache toast is neither dropped
		// nor mixed up with an earlier one.
		Screens.quiet();
		main.findViewById(R.id.clear_cache).performClick();
		Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		// Moves the main looper's clock on by 300 ms, so work posted with a delay up to that long
		// runs before the toast and the subtitle are read.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		assertEquals("缓存已清除", Screens.toast());
		assertEquals("0M", ((TextView) main.findViewById(R.id.clear_cache).findViewById(R.id.subtitle)).getText().toString());

		// The profile screen is launched from the started intent instead of only being named, so
		// its logout button can be tapped. Logging out must start LoginActivity and leave the
		// stored token empty.
		main.findViewById(R.id.base_info).performClick();
		Activity info = Screens.launch(shadowOf(main).getNextStartedActivity(), 300);
		assertEquals(TeacherInfoActivity.class, info.getClass());
		info.findViewById(R.id.quite_button).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", PreferenceUtils.getString(app, "com.key.token"));
	}

	@Test
	public void noticesShowCountsAndListAndTheDetailMarksItRead() throws Exception {
		Activity notices = open(new Intent(app, NoticeActivity.class));
		List<String> texts = Screens.texts(notices);
		assertTrue(texts.toString(), texts.contains("2条未读，共收到4条") && texts.contains("学员张明申请退课，原因：时间冲突。")
				&& texts.contains("欢迎入驻，请尽快完善个人资料。"));
		// The NoticeModel is taken from the adapter behind the row, so the detail screen gets the
		// object the list holds. With the unread extra set, opening it must lower the server's
		// unread count from the 2 shown on the list to 1.
		View row = row(notices, "学员张明申请退课，原因：时间冲突。");
		ListView list = (ListView) row.getParent();
		Activity detail = open(new Intent(app, NoticeDetailActivity.class).putExtra("com.key.noticeUnread", true)
				.putExtra("com.key.notice", (NoticeModel) list.getItemAtPosition(list.getPositionForView(row))));
		texts = Screens.texts(detail);
		assertTrue(texts.toString(), texts.contains("消息详情") && texts.contains("订单通知") && texts.contains("2016-02-10 08:00:00"));
		assertEquals(1, stat().get("unread").getAsInt());
	}

	@Test
	public void editModeReadsThePickedOrAllAndDeletesThePicked() throws Exception {
		NoticeActivity notices = (NoticeActivity) open(new Intent(app, NoticeActivity.class));
		TextView read = (TextView) notices.findViewById(R.id.btn_msg_stat_read);
		TextView delete = (TextView) notices.findViewById(R.id.btn_msg_stat_delete);
		// Entering edit mode relabels the edit and read buttons and shows the dock. Delete stays
		// unclickable until a row is picked.
		notices.findViewById(R.id.msg_stat_edit).performClick();
		Screens.settle(300);
		assertEquals("取消", ((TextView) notices.findViewById(R.id.msg_stat_edit)).getText().toString());
		assertEquals("全部已读", read.getText().toString());
		assertEquals(View.VISIBLE, notices.findViewById(R.id.message_select_dock).getVisibility());
		assertFalse(delete.isClickable());

		// With one row picked, the read button marks only that row. Unread falls from 2 to 1, and
		// the header follows once the list reloads.
		row(notices, "您的课程《自然拼读》已暂停发布。").performClick();
		assertEquals("标为已读", read.getText().toString());
		assertTrue(delete.isClickable());
		read.performClick();
		Screens.settle(1500);
		assertEquals(1, stat().get("unread").getAsInt());
		assertTrue(Screens.texts(notices).contains("1条未读，共收到4条"));

		// The edit button is tapped again before the next row is picked. Deleting that row takes
		// the server's total from 4 to 3 and removes it from the screen.
		notices.findViewById(R.id.msg_stat_edit).performClick();
		row(notices, "欢迎入驻，请尽快完善个人资料。").performClick();
		delete.performClick();
		Screens.settle(1500);
		assertEquals(3, stat().get("total").getAsInt());
		assertFalse(Screens.texts(notices).contains("欢迎入驻，请尽快完善个人资料。"));

		// With nothing picked, read marks every notice: unread goes to 0 while the total stays 3,
		// so reading never deletes.
		notices.findViewById(R.id.msg_stat_edit).performClick();
		read.performClick();
		Screens.settle(1500);
		assertEquals(0, stat().get("unread").getAsInt());
		assertEquals(3, stat().get("total").getAsInt());
	}

	@Test
	public void noticeSettingKeepsTheSwitch() throws Exception {
		// The switch starts on. Turning it off must store 2 under the switch key, and a newly
		// opened screen must read that value back as off.
		Activity setting = open(new Intent(app, NoticeSettingActivity.class));
		android.widget.CompoundButton toggle = (android.widget.CompoundButton) setting.findViewById(R.id.notice_switch);
		assertTrue(toggle.isChecked());
		toggle.setChecked(false);
		assertEquals(2, PreferenceUtils.getInt(app, "com.key.noticeSwitch"));
		setting = open(new Intent(app, NoticeSettingActivity.class));
		assertFalse(((android.widget.CompoundButton) setting.findViewById(R.id.notice_switch)).isChecked());
	}

	@Test
	public void backlogListsPendingCoursesAndChangesAndDialsTheHotline() throws Exception {
		// The hosted fragment must list both the pending course and the changed class hour with
		// its old and new times. The call icon dials the same tel: URI as the More tab.
		MainTabActivity main = Screens.host(new BacklogFragment());
		List<String> texts = Screens.texts(main);
		assertTrue(texts.toString(), texts.contains("待办") && texts.contains("待确认开课") && texts.contains("小学数学寒假班")
				&& texts.contains("待确认修改课时") && texts.contains("原时间 2016-02-27 09:00:00") && texts.contains("调整为 2016-02-28 09:00:00"));
		main.findViewById(R.id.call_icon).performClick();
		assertEquals("tel:4000000000", shadowOf(main).getNextStartedActivity().getData().toString());
	}

	@Test
	public void objectionRejectsACourseWithAPickedReason() throws Exception {
		// Type 1 with id 401 is checked against the server's pending courses. Picking a reason
		// copies its text into the input, and a successful submit finishes the screen and empties
		// that list.
		Activity objection = open(new Intent(app, ObjectionActivity.class).putExtra("type", 1).putExtra("id", "401"));
		objection.findViewById(R.id.objection_reason_selector).performClick();
		// The reason list is a PopupWindow, found through the application shadow as the latest one
		// shown.
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		Screens.find(popup.getContentView(), "教学场地没有解决").performClick();
		EditText input = (EditText) objection.findViewById(R.id.objection_reason_input);
		assertEquals("教学场地没有解决", input.getText().toString());
		// Cleared just before submitting, so the toast read later is the one the submit produced.
		Screens.quiet();
		objection.findViewById(R.id.objection_submit_button).performClick();
		Screens.settle(1500);
		assertTrue(objection.isFinishing());
		assertEquals("成功", Screens.toast());
		assertEquals(0, Screens.call("GET", "/task/pending", "").getAsJsonObject("b").getAsJsonArray("courses").size());
	}

	@Test
	public void objectionNeedsATrimmedReasonOfTwoCharacters() throws Exception {
		Activity objection = open(new Intent(app, ObjectionActivity.class).putExtra("type", 2).putExtra("id", "601"));
		EditText input = (EditText) objection.findViewById(R.id.objection_reason_input);
		// The text trims to a single character, so the submit is refused: the screen stays open
		// and the server still has its one change record. The six-character reason below is
		// accepted and the record is gone.
		input.setText(" 晚 ");
		objection.findViewById(R.id.objection_submit_button).performClick();
		Screens.settle(1000);
		assertFalse(objection.isFinishing());
		assertEquals(1, Screens.call("GET", "/task/pending", "").getAsJsonObject("b").getAsJsonArray("changeRecords").size());

		input.setText("影响当日课程");
		objection.findViewById(R.id.objection_submit_button).performClick();
		Screens.settle(1500);
		assertTrue(objection.isFinishing());
		assertEquals(0, Screens.call("GET", "/task/pending", "").getAsJsonObject("b").getAsJsonArray("changeRecords").size());
	}

	@Test
	public void lessonPlanIsSavedAndItsDraftKept() throws Exception {
		Intent intent = new Intent(app, EditJiaoAnActivity.class).putExtra("id", "601").putExtra("name", "小学数学")
				.putExtra("place", "科技园南区").putExtra("startTime", "2016-02-27 09:00:00");
		// The controller is kept so the activity can later be paused, stopped and destroyed, the
		// steps after which MyApp is expected to hold the draft.
		org.robolectric.android.controller.ActivityController<EditJiaoAnActivity> first =
				org.robolectric.Robolectric.buildActivity(EditJiaoAnActivity.class, intent).setup();
		EditJiaoAnActivity plan = first.get();
		assertTrue(Screens.texts(plan).toString(), Screens.texts(plan).contains("科技园南区"));
		((EditText) plan.findViewById(R.id.input_comment)).setText("认真听讲");
		((EditText) plan.findViewById(R.id.input_task)).setText("练习册第三页");
		((EditText) plan.findViewById(R.id.input_content)).setText("两位数乘法");
		plan.findViewById(R.id.title_save).performClick();
		Screens.settle(1500);
		assertTrue(plan.isFinishing());
		// The request is checked in the server log: the text from the lesson plan path to the end
		// of that line must contain every form field and end with the 200 reply.
		String sent = Screens.serverLog().substring(Screens.serverLog().indexOf("/classhour/lessonplan/edit"));
		sent = sent.substring(0, sent.indexOf('\n'));
		assertTrue(sent, sent.contains("classHourId=601") && sent.contains("comment=认真听讲") && sent.contains("task=练习册第三页")
				&& sent.contains("content=两位数乘法") && sent.endsWith("-> 200 成功"));
		first.pause().stop().destroy();
		assertEquals("两位数乘法", MyApp.getInstance().getLessPlan().getTask());

		// Opening the same intent again must fill the inputs from the kept draft and not leave
		// them empty.
		Activity again = open(intent);
		assertEquals("两位数乘法", ((EditText) again.findViewById(R.id.input_content)).getText().toString());
		assertEquals("认真听讲", ((EditText) again.findViewById(R.id.input_comment)).getText().toString());
	}

	@Test
	public void joinGuideShowsItsSteps() throws Exception {
		Activity guide = open(new Intent(app, JoinGuideActivity.class));
		List<String> texts = Screens.texts(guide);
		assertTrue(texts.toString(), texts.contains("入驻指南") && texts.contains(app.getString(R.string.join_guide_steps)));
		guide.findViewById(R.id.title_back).performClick();
		assertTrue(guide.isFinishing());
	}

	@Test
	public void pushShowsANotificationThatOpensTheTabs() throws Exception {
		// The push SDK is set up on this application before the broadcast is sent.
		PushManager.getInstance().initialize(app);
		// Action 10001 carries the payload as UTF-8 bytes; its b object holds the title and
		// content that the notification must show.
		Intent push = new Intent("com.igexin.sdk.action.runedu").putExtra("action", 10001).putExtra("taskid", "t1")
				.putExtra("messageid", "m1").putExtra("payload",
						"{\"h\":{\"code\":200},\"b\":{\"title\":\"课程提醒\",\"content\":\"明天9点上课\"}}".getBytes("UTF-8"));
		app.sendBroadcast(push);
		Screens.settle(300);
		// Exactly one notification must be posted, and the intent saved in its PendingIntent must
		// open MainTabActivity.
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(manager).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("课程提醒", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("明天9点上课", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		assertEquals(MainTabActivity.class.getName(), opens.getComponent().getClassName());
		// The receiver must also report back through PushManager with 90001 and the broadcast's
		// task and message ids, as read from that log tag.
		assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("PushManager").toString().contains("feedback 90001 task t1 message m1"));
	}

	/**
	 * Unlike Screens.open, this also lays the window out, so the ListView creates its rows and row
	 * can find them.
	 */
	private Activity open(Intent intent) throws Exception {
		Activity activity = Screens.open(intent);
		layout(activity);
		return activity;
	}

	/** Lays the window out, so list rows exist as views. */
	private static void layout(Activity activity) {
		// Measures the decor at exactly 480 by 1600 pixels. The tall height gives the lists room
		// to create rows for every notice the tests look for.
		View decor = activity.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 1600);
	}

	/** The list row holding the text. */
	private static View row(Activity activity, String text) {
		// Lays out again because the list may have reloaded since the last pass. Then climbs from
		// the matched text view to the ancestor whose parent is the ListView; if the text is not
		// shown, find returns null and this throws.
		layout(activity);
		View found = Screens.find(activity.getWindow().getDecorView(), text);
		while (!(found.getParent() instanceof ListView)) {
			found = (View) found.getParent();
		}
		return found;
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so taps on one host never see each
	 * other's intents. A tap that started nothing makes this throw a NullPointerException.
	 */
	private static String clickForActivity(Activity host, View view) {
		view.performClick();
		return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Uses the token MyApp holds; the tests read the unread and total counts from the reply's b
	 * object.
	 */
	private JsonObject stat() throws Exception {
		return Screens.call("GET", "/message/stat", "").getAsJsonObject("b");
	}
}
