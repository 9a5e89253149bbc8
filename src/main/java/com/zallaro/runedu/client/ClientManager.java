/*
 * Sits between the screens and IMService. An outgoing message or contact change is first saved as
 * pending, then reported to listeners, then handed to IMService by an intent. The socket client
 * later calls onReceive, onAck, onContactAck and onServerTime; these update the stored rows and
 * post the change to listeners on the main thread. Listeners are kept in a copy-on-write list, so
 * they can be added or removed while a notification is being delivered.
 */
package com.zallaro.runedu.client;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.db.BaseDao;
import com.zallaro.runedu.db.ChatDao;
import com.zallaro.runedu.db.ContactDao;
import com.zallaro.runedu.db.ConversationDao;
import com.zallaro.runedu.db.StudentDao;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.vo.ChatMessage;
import com.zallaro.runedu.vo.ContactChangeModel;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天入口: starts IMService on first use, keeps messages and contact changes in the database
 * and tells the listeners on the main thread.
 */
public class ClientManager {

	/**
	 * Replaced by getInstance whenever the caller's application context differs from the one
	 * stored here.
	 */
	private static ClientManager instance;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<MessageListener> listeners = new CopyOnWriteArrayList<MessageListener>();

	private ClientManager(Context context) {
		this.context = context;
	}

	public static synchronized ClientManager getInstance(Context context) {
		// Comparing application contexts, rather than the caller's own context, keeps each
		// activity from creating its own manager. Each new manager also sends the start intent, so
		// the first getInstance call starts IMService.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new ClientManager(context.getApplicationContext());
			instance.send(instance.intent("action_start_connection"));
		}
		return instance;
	}

	private Intent intent(String action) {
		Intent intent = new Intent(context, IMService.class);
		intent.setAction(action);
		return intent;
	}

	private void send(Intent intent) {
		context.startService(intent);
	}

	public void addMessageListener(MessageListener listener) {
		// Adding the same listener twice is ignored, so it hears each event only once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeMessageListener(MessageListener listener) {
		listeners.remove(listener);
	}

	public void sendMessage(ChatMessage message) {
		if (message.getType() == null) {
			message.setType(ChatMessage.MessageType.txt);
		}
		// The message is saved as in progress and already read before it goes out, so the chat can
		// show it at once; onAck later sets it to done or fail by its id.
		message.setStatus(ChatMessage.StatusType.ing);
		message.setRead(true);
		store(message);
		notifyMessage(message);
		// The message is handed to IMService only after it is stored, because onAck looks it up by
		// id and does nothing if the row is missing.
		Intent intent = intent(IMService.ACTION_SEND_MESSAGE);
		intent.putExtra(IMService.CHAT_MESSAGE, message);
		send(intent);
	}

	public void sendContactChange(ContactChangeModel change) {
		change.setStatus(ContactChangeModel.StatusType.ing);
		try {
			// The change is saved before sending so that onContactAck can find it by uuid; a
			// failed save is only printed, and the change is still sent.
			changeDao().createOrUpdate(change);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Intent intent = intent(IMService.ACTION_HANDLE_BLACK_LIST);
		intent.putExtra(IMService.CHAT_CHANGE, change);
		send(intent);
	}

	private Dao<ContactChangeModel, String> changeDao() throws SQLException {
		return new BaseDao<ContactChangeModel>(context, ContactChangeModel.class) {
		}.getDao();
	}

	/**
	 * Saves the message and its conversation; the conversation needs the other side among the
	 * stored contacts.
	 */
	private synchronized void store(ChatMessage message) {
		ChatDao.getInstance(context).save(message);
		// The other party is the receiver when the current user sent the message, and otherwise
		// the sender.
		String other = message.getFrom().equals(MyApp.userId) ? message.getTo() : message.getFrom();
		// When that contact is missing, no conversation row is written, but the message itself
		// stays saved.
		if (StudentDao.getInstance(context).findById(other) == null) {
			Log.w("Learnly", "No contact " + other + " for the conversation");
			return;
		}
		try {
			ConversationDao.getInstance(context).getDao().createOrUpdate(message.copyTo(context));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	void onServerTime(long serverTime) {
		// Stores server time minus local time in milliseconds. For example, a server time of 1000
		// with a local clock at 400 stores 600.
		PreferenceUtils.put(context, "key_time_difference", serverTime - System.currentTimeMillis());
	}

	void onReceive(ChatMessage message) {
		// A message already in the database is not stored or reported again, but it is still
		// answered with ok below.
		if (ChatDao.getInstance(context).findById(message.get_id()) == null) {
			message.setStatus(ChatMessage.StatusType.done);
			store(message);
			notifyMessage(message);
		}
		Intent intent = intent(IMService.ACTION_RECV_MESSAGE_RSP);
		intent.putExtra(IMService.RESPONSE_FLAG, "ok");
		intent.putExtra(IMService.MESSAGE_UUID, message.get_id());
		send(intent);
	}

	void onAck(String id, String flag) {
		ChatMessage message = ChatDao.getInstance(context).findById(id);
		if (message != null) {
			// Any flag other than ok, including an empty one, marks the message as failed.
			message.setStatus("ok".equals(flag) ? ChatMessage.StatusType.done : ChatMessage.StatusType.fail);
			store(message);
			notifyMessage(message);
		}
	}

	void onContactAck(String uuid, String flag) {
		try {
			Dao<ContactChangeModel, String> dao = changeDao();
			final ContactChangeModel change = dao.queryForId(uuid);
			if (change == null) {
				return;
			}
			change.setStatus("ok".equals(flag) ? ContactChangeModel.StatusType.done : ContactChangeModel.StatusType.fail);
			dao.update(change);
			// The contact's status changes only when the flag was ok; the change's blackType
			// becomes the new contactStatus.
			if (change.getStatus() == ContactChangeModel.StatusType.done) {
				ContactDao.getInstance(context).updateStatus(change.getTargetId(), change.getBlackType());
			}
			// Listeners hear about the change whether it succeeded or failed, posted to the main
			// thread whichever thread called this.
			handler.post(new Runnable() {
				public void run() {
					for (MessageListener listener : listeners) {
						listener.onContactChange(change);
					}
				}
			});
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private void notifyMessage(final ChatMessage message) {
		handler.post(new Runnable() {
			public void run() {
				for (MessageListener listener : listeners) {
					listener.onMessage(message);
				}
			}
		});
	}
}
