/*
 * Tests the app's chat between the logged-in teacher and a student connected to the chat server as
 * a second WebSocket client, Peer. Robolectric only records the service intents the app starts, so
 * step hands each one to IMService's onStartCommand and settles the main looper. Tests call step
 * wherever the app must react to the socket. Contacts come from /contact/list and can be saved
 * with ContactDao, and stored messages are read back through ChatDao. @Before logs in and reopens
 * the ORMLite helper, and @After destroys the service and closes the student socket.
 */
package com.zallaro.runedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.zallaro.runedu.activity.BlacklistActivity;
import com.zallaro.runedu.activity.ChatDetailActivity;
import com.zallaro.runedu.activity.ContactDetailActivity;
import com.zallaro.runedu.activity.MainTabActivity;
import com.zallaro.runedu.client.IMService;
import com.zallaro.runedu.db.BaseDao;
import com.zallaro.runedu.db.ChatDao;
import com.zallaro.runedu.db.ContactDao;
import com.zallaro.runedu.db.OrmDBHelper;
import com.zallaro.runedu.db.StudentDao;
import com.zallaro.runedu.fragment.ChatFragment;
import com.zallaro.runedu.vo.ChatMessage;
import com.zallaro.runedu.vo.StudentModel;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Chat jobs (issue 10): the teacher of the data file in the app, the student 李小华 (2001) as a second socket
 * client of the replacement chat server. The test delivers the intents the app sends to IMService, as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	private Application app;
	private ServiceController<IMService> service;
	/**
	 * connectStudent sets this; it stays null when a test never connects the student.
	 */
	private Peer student;

	@Before
	public void login() throws Exception {
		Screens.startServers();
		app = RuntimeEnvironment.getApplication();
		Screens.logIn();
		// OpenHelperManager counts getHelper and releaseHelper calls, so the helper held from an
		// earlier test is released before the new one is stored.
		if (BaseDao.helper != null) {
			OpenHelperManager.releaseHelper();
		}
		BaseDao.helper = OpenHelperManager.getHelper(app, OrmDBHelper.class);
	}

	@After
	public void stop() throws Exception {
		// Tearing both connections down keeps a live socket from one test out of the next.
		if (service != null) {
			service.destroy();
		}
		if (student != null) {
			student.closeBlocking();
		}
	}

	@Test
	public void chatFragmentListsContactsByPinyinAndConversations() throws Exception {
		// Hosting the chat fragment fetches the contacts, and after two seconds of steps both are
		// saved in ContactDao.
		MainTabActivity main = Screens.host(new ChatFragment());
		step(2000);
		assertEquals(2, ContactDao.getInstance(app).queryAll().size());

		connectStudent();
		// A student message shows as a conversation with the student's name, the text and an
		// unread count of 1.
		student.send(chat("2001", "1001", "老师好"));
		step(2000);
		List<String> texts = Screens.texts(main);
		assertTrue(texts.toString(), texts.contains("李小华") && texts.contains("老师好") && texts.contains("1"));
		ListView conversations = (ListView) main.findViewById(R.id.contact_list);
		// Tapping the conversation opens chat detail, with the student model passed under
		// key_chat_student_model.
		conversations.performItemClick(conversations.getChildAt(0), 0, 0);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ChatDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("李小华", ((StudentModel) next.getSerializableExtra("key_chat_student_model")).getName());

		// The contacts view groups names under pinyin initials L and Z in that order. A contact
		// that the server lists only in the blacklist is left out.
		main.findViewById(R.id.conversation).performClick();
		step(300);
		texts = Screens.texts(main);
		assertTrue(texts.toString(), texts.indexOf("李小华") < texts.indexOf("张明") && texts.contains("L") && texts.contains("Z"));
		assertFalse(texts.toString(), texts.contains("陈静"));
		// Stored subjects are the names, each followed by a space.
		assertEquals("数学 英语 ", StudentDao.getInstance(app).findById("2001").getSubjects());

		((EditText) main.findViewById(R.id.edit)).setText("zm");
		step(300);
		texts = Screens.texts(main);
		assertTrue(texts.toString(), texts.contains("张明") && !texts.contains("李小华"));
		ListView contacts = (ListView) main.findViewById(R.id.list);
		contacts.performItemClick(contacts.getChildAt(0), 0, 0);
		next = shadowOf(main).getNextStartedActivity();
		assertEquals(ContactDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("数学 ", ((StudentModel) next.getSerializableExtra("key_chat_student_model")).getSubjects());
	}

	@Test
	public void contactDetailShowsTheStudentAndOpensTheChat() throws Exception {
		// The contact is taken from the server list of type 0.
		StudentModel li = contact("0", "2001");
		Activity detail = Screens.launch(new Intent(app, ContactDetailActivity.class).putExtra("key_chat_student_model", li), 500);
		List<String> texts = Screens.texts(detail);
		assertTrue(texts.toString(), texts.contains("详细资料") && texts.contains("李小华"));
		Calendar now = Calendar.getInstance();
		// Expected age is this year minus 2006, one less before May; in any March it is one lower
		// than in June of the same year.
		int age = now.get(Calendar.YEAR) - 2006 - (now.get(Calendar.MONTH) < Calendar.MAY ? 1 : 0);
		assertTrue(texts.toString(), texts.contains("女 " + age + "岁"));
		detail.findViewById(R.id.chat_button).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(ChatDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2001", ((StudentModel) next.getSerializableExtra("key_chat_student_model")).getId());
	}

	@Test
	public void chatDetailSendsAndReceivesThroughTheServer() throws Exception {
		// Contacts must be stored and the student connected before the chat opens; the steps after
		// the launch let IMService open its socket.
		storeContacts();
		connectStudent();
		Activity chat = Screens.launch(chatIntent(), 500);
		step(1500);
		((EditText) chat.findViewById(R.id.input_edit)).setText("明天上课带练习册");
		chat.findViewById(R.id.send_button).performClick();
		step(1500);
		// The student receives the teacher's text from 1001 and answers it with received. After
		// that, the stored copy of the message has status done.
		JsonObject got = student.next("chat");
		assertNotNull(got);
		assertEquals("1001", got.get("from").getAsString());
		assertEquals("明天上课带练习册", got.get("content").getAsString());
		assertEquals(ChatMessage.StatusType.done, ChatDao.getInstance(app).findById(got.get("_id").getAsString()).getStatus());

		// The reply appears on screen, and no message is left showing the sending or failed label.
		student.send(chat("2001", "1001", "好的，谢谢老师"));
		step(1500);
		List<String> texts = Screens.texts(chat);
		assertTrue(texts.toString(), texts.contains("明天上课带练习册") && texts.contains("好的，谢谢老师"));
		assertFalse(texts.toString(), texts.contains("发送中") || texts.contains("发送失败"));
	}

	@Test
	public void chatDetailPagesOlderMessagesFromTheDatabase() throws Exception {
		storeContacts();
		// Twelve messages, one second apart and in alternating directions, are stored from an hour
		// ago.
		long start = System.currentTimeMillis() - 3600 * 1000;
		for (int i = 1; i <= 12; i++) {
			ChatMessage m = new ChatMessage();
			m.set_id(UUID.randomUUID().toString());
			m.setFrom(i % 2 == 0 ? "1001" : "2001");
			m.setTo(i % 2 == 0 ? "2001" : "1001");
			m.setContent("第" + i + "条");
			m.setTime(new Date(start + i * 1000));
			m.setStatus(ChatMessage.StatusType.done);
			ChatDao.getInstance(app).save(m);
		}
		ChatDetailActivity chat = (ChatDetailActivity) Screens.launch(chatIntent(), 500);
		ListView list = (ListView) chat.findViewById(R.id.message_listview);
		// The list opens with the newest ten plus one extra row at position 0, so position 1 holds
		// message 3 (12 − 10 + 1).
		assertEquals(10 + 1, list.getCount());
		assertEquals("第3条", ((ChatMessage) list.getItemAtPosition(1)).getContent());

		list.setSelection(0);
		// The scroll listener is private in AbsListView, so it is read by reflection and sent an
		// idle state while the list is at the top. That loads the two older messages, puts message
		// 1 at position 1, and hides the load-more view because nothing older is left.
		Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
		field.setAccessible(true);
		((AbsListView.OnScrollListener) field.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(12 + 1, list.getCount());
		assertEquals("第1条", ((ChatMessage) list.getItemAtPosition(1)).getContent());
		assertEquals(View.GONE, chat.findViewById(R.id.load_more_view).getVisibility());
	}

	@Test
	public void blacklistingFromTheContactScreenListsTheContactAndDropsItsMessages() throws Exception {
		storeContacts();
		Activity detail = Screens.launch(new Intent(app, ContactDetailActivity.class)
				.putExtra("key_chat_student_model", contact("0", "2001")), 500);
		step(1500);
		Screens.quiet();
		detail.findViewById(R.id.blacklist_button).performClick();
		step(1500);
		assertEquals("已加入黑名单", Screens.toast());
		// After the tap the server lists the student under type 3, the list this test treats as
		// the blacklist.
		assertNotNull(contact("3", "2001"));

		Activity blacklist = Screens.launch(new Intent(app, BlacklistActivity.class), 500);
		List<String> texts = Screens.texts(blacklist);
		assertTrue(texts.toString(), texts.contains("黑名单") && texts.contains("李小华"));

		// A message from a blacklisted student gets an ack whose flag is fail, and nothing from
		// that student is stored.
		connectStudent();
		student.send(chat("2001", "1001", "被拉黑后发的消息"));
		assertEquals("fail", student.next("ack").get("flag").getAsString());
		step(1000);
		assertEquals(0, ChatDao.getInstance(app).getMessages("2001", "1001", null).size());
	}

	@Test
	public void blacklistScreenAsksTheServerWhenNothingIsStored() throws Exception {
		// With no blacklist stored, the screen fetches it from the server, which lists only the
		// other contact.
		Activity blacklist = Screens.launch(new Intent(app, BlacklistActivity.class), 500);
		Screens.settle(1500);
		List<String> texts = Screens.texts(blacklist);
		assertTrue(texts.toString(), texts.contains("陈静") && !texts.contains("李小华"));
	}

	@Test
	public void aReconnectMakesANewSocketClient() throws Exception {
		storeContacts();
		Screens.launch(chatIntent(), 500);
		step(1500);
		// socketClient is private in IMService, so it is read by reflection.
		Field field = IMService.class.getDeclaredField("socketClient");
		field.setAccessible(true);
		WebSocketClient first = (WebSocketClient) field.get(service.get());
		assertTrue(first.getConnection().isOpen());

		// The socket delivers a close while the service holds its lock (as stopConnection does).
		Thread socket = new Thread(() -> first.getConnection().closeConnection(1006, "network lost"));
		boolean closed;
		synchronized (service.get()) {
			socket.start();
			socket.join(3000);
			closed = !socket.isAlive();
		}
		socket.join();
		assertTrue(closed);
		step(500);
		// The service has dropped its client after the close.
		assertNull(field.get(service.get()));
		// The reconnect is scheduled as an alarm rather than done at once; the alarm whose saved
		// intent carries the reconnect action is picked.
		Intent reconnect = null;
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms()) {
			if ("action_reconnect_connection".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
				reconnect = shadowOf(alarm.operation).getSavedIntent();
			}
		}
		assertNotNull(reconnect);
		// Robolectric does not fire the alarm, so its intent goes to onStartCommand directly.
		service.get().onStartCommand(reconnect, 0, 2);
		step(1500);
		WebSocketClient second = (WebSocketClient) field.get(service.get());
		// The reconnect builds a new client instead of reusing the closed one, and that client's
		// connection is open.
		assertNotSame(first, second);
		assertTrue(second.getConnection().isOpen());

		connectStudent();
		student.send(chat("2001", "1001", "重连后收到"));
		step(1500);
		// Exactly one stored message proves the new socket receives chats.
		assertEquals(1, ChatDao.getInstance(app).getMessages("2001", "1001", null).size());
	}

	// ---- helpers ----

	/** Hands the intents the app started to IMService and runs the main looper. */
	private void step(long millis) throws Exception {
		// Runs for at least millis. Each pass hands every service intent started since the last
		// pass to IMService, then calls Screens.settle(100). The do-while body always runs once,
		// so even step(0) drains pending intents.
		long end = System.currentTimeMillis() + millis;
		do {
			Intent intent;
			while ((intent = shadowOf(app).getNextStartedService()) != null) {
				if (service == null) {
					service = Robolectric.buildService(IMService.class).create();
				}
				service.get().onStartCommand(intent, 0, 1);
			}
			Screens.settle(100);
		} while (System.currentTimeMillis() < end);
	}

	private Intent chatIntent() throws Exception {
		return new Intent(app, ChatDetailActivity.class).putExtra("key_chat_student_model", contact("0", "2001"));
	}

	/**
	 * Stores the whole type 0 list, which chat detail and the blacklist test need stored before
	 * they open.
	 */
	private void storeContacts() throws Exception {
		ArrayList<StudentModel> list = new ArrayList<StudentModel>();
		for (com.google.gson.JsonElement e : contacts("0")) {
			list.add(new Gson().fromJson(e, StudentModel.class));
		}
		ContactDao.getInstance(app).saveAll(list);
	}

	/**
	 * Returns null when no contact of that type has the id; the blacklist test asserts non-null to
	 * prove membership.
	 */
	private StudentModel contact(String type, String id) throws Exception {
		for (com.google.gson.JsonElement e : contacts(type)) {
			if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
				return new Gson().fromJson(e, StudentModel.class);
			}
		}
		return null;
	}

	private JsonArray contacts(String type) throws Exception {
		// The contacts are the b array of the reply.
		return Screens.call("GET", "/contact/list", "type=" + type + "&ut=2").getAsJsonArray("b");
	}

	private void connectStudent() throws Exception {
		// The student's token comes from the x-auth-token field of its /login reply and goes into
		// the socket query.
		String token = Screens.call("student", "POST", "/login", "mobile=13900139001&password=stu123").get("x-auth-token").getAsString();
		student = new Peer(new URI("wss://www.learnly.example/im/ws?token=" + token + "&v=1&t=0"));
		// A TLS 1.2 socket initialised with the default key and trust managers carries the
		// connection. The connect must succeed, and the server's hello frame must arrive within
		// next's wait.
		SSLContext tls = SSLContext.getInstance("TLSv1.2");
		tls.init(null, null, null);
		student.setSocket(tls.getSocketFactory().createSocket());
		assertTrue(student.connectBlocking());
		assertNotNull(student.next("hello"));
	}

	/**
	 * Builds a chat frame the way the student sends one, with a random _id and the current time.
	 */
	private static String chat(String from, String to, String content) {
		JsonObject o = new JsonObject();
		o.addProperty("type", "chat");
		o.addProperty("_id", UUID.randomUUID().toString());
		o.addProperty("from", from);
		o.addProperty("to", to);
		o.addProperty("content", content);
		o.addProperty("time", System.currentTimeMillis());
		return o.toString();
	}

	/** The other user's socket client; it answers each message it gets with "received". */
	static class Peer extends WebSocketClient {
		/**
		 * Holds every frame in arrival order, including ones that next later skips.
		 */
		final LinkedBlockingQueue<JsonObject> frames = new LinkedBlockingQueue<JsonObject>();

		Peer(URI uri) {
			super(uri, new Draft_17());
		}

		@Override
		public void onOpen(ServerHandshake handshake) {
		}

		@Override
		public void onMessage(String text) {
			// Each chat frame is acknowledged by its _id before it is queued, so the sender sees
			// it delivered even if the test never reads it.
			JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
			if ("chat".equals(frame.get("type").getAsString())) {
				send("{\"type\":\"received\",\"flag\":\"ok\",\"uuid\":\"" + frame.get("_id").getAsString() + "\"}");
			}
			frames.add(frame);
		}

		@Override
		public void onClose(int code, String reason, boolean remote) {
		}

		@Override
		public void onError(Exception ex) {
		}

		/**
		 * Frames of other types are taken off the queue and dropped. Null comes back when five
		 * seconds pass without a frame, so a missing frame fails an assertion instead of hanging.
		 */
		JsonObject next(String type) throws InterruptedException {
			JsonObject frame;
			while ((frame = frames.poll(5, TimeUnit.SECONDS)) != null) {
				if (type.equals(frame.get("type").getAsString())) {
					return frame;
				}
			}
			return null;
		}
	}
}
