/*
 * Speaks the chat protocol over a WebSocket for IMService: incoming frames are parsed and passed
 * to ClientManager, and outgoing messages, acknowledgements, contact changes and pings are written
 * as JSON. Opening sets a repeating alarm that starts IMService with action_keepalive_connection.
 * Closing cancels that alarm and, when the close was unexpected, asks the service to schedule a
 * reconnect. Anything sent while the socket is not open is reported back at once as a failed ack.
 */
package com.zallaro.runedu.client;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zallaro.runedu.vo.ChatMessage;
import com.zallaro.runedu.vo.ContactChangeModel;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.Date;

/**
 * One JSON object per text frame, told apart by "type": hello (server time), chat, ack (of a chat
 * message, by _id), received (the client's acknowledgement), contact and contact_ack (blacklist
 * changes), ping and pong. A used client can't connect again.
 */
public class ImWebSocketClient extends WebSocketClient {

	/**
	 * One minute in milliseconds, used both as the first delay and as the repeat interval of the
	 * keep-alive alarm.
	 */
	private static final long KEEPALIVE_INTERVAL = 60 * 1000;

	private final IMService service;
	private final ClientManager manager;

	public ImWebSocketClient(IMService service, URI uri, Draft draft) {
		super(uri, draft);
		this.service = service;
		this.manager = ClientManager.getInstance(service);
	}

	@Override
	public void onOpen(ServerHandshake handshake) {
		Log.i("Learnly", "Connected to " + getURI().getHost());
		// Once this connection is up, any pending reconnect is dropped.
		service.cancelReconnect();
		AlarmManager alarmManager = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + KEEPALIVE_INTERVAL,
				KEEPALIVE_INTERVAL, keepAliveIntent());
	}

	@Override
	public void onMessage(String text) {
		try {
			JSONObject frame = new JSONObject(text);
			// optString gives an empty string when type is missing, so such frames fall through
			// all branches along with unknown types.
			String type = frame.optString("type");
			if ("hello".equals(type)) {
				manager.onServerTime(frame.getLong("serverTime"));
			} else if ("chat".equals(type)) {
				ChatMessage message = new ChatMessage();
				message.set_id(frame.getString("_id"));
				message.setFrom(frame.getString("from"));
				message.setTo(frame.getString("to"));
				// A frame without msgType counts as txt.
				message.setType(ChatMessage.MessageType.valueOf(frame.optString("msgType", "txt")));
				message.setContent(frame.optString("content"));
				message.setTime(new Date(frame.getLong("time")));
				manager.onReceive(message);
			} else if ("ack".equals(type)) {
				manager.onAck(frame.getString("_id"), frame.optString("flag"));
			} else if ("contact_ack".equals(type)) {
				manager.onContactAck(frame.getString("uuid"), frame.optString("flag"));
			}
		} catch (JSONException e) {
			Log.e("Learnly", "Bad frame: " + text);
		}
	}

	/**
	 * Runs on a thread of its own: the socket's thread delivers the close holding the socket's lock,
	 * while IMService may hold its own lock waiting in close() for the socket's.
	 */
	@Override
	public void onClose(final int code, String reason, final boolean remote) {
		Log.i("Learnly", "Connection closed: " + code + " " + reason);
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (service) {
					// Only the client the service still holds may clear the field, so a late close
					// from a replaced client leaves the newer one alone.
					if (service.socketClient == ImWebSocketClient.this) {
						service.socketClient = null;
						AlarmManager alarmManager = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
						alarmManager.cancel(keepAliveIntent());
						// A reconnect is scheduled only while the service is started and online,
						// and only for a close from the server side or one with a code other than
						// normal.
						if (service.started && service.isNetworkConnected() && (remote || code != CloseFrame.NORMAL)) {
							service.scheduleReconnect(service.startTime);
						}
					}
				}
			}
		}).start();
	}

	@Override
	public void onError(Exception ex) {
		Log.e("Learnly", "Socket error: " + ex);
	}

	/**
	 * Each call builds the same request code, component and action, so the PendingIntent passed to
	 * cancel matches the one the alarm was set with.
	 */
	private PendingIntent keepAliveIntent() {
		Intent intent = new Intent(service, IMService.class);
		intent.setAction("action_keepalive_connection");
		return PendingIntent.getService(service, 1, intent, 0);
	}

	public void sendChatMessage(ChatMessage message) {
		if (!isOpen()) {
			// Reporting a failed ack takes the stored message out of the in-progress state.
			manager.onAck(message.get_id(), "fail");
			return;
		}
		try {
			JSONObject frame = new JSONObject();
			frame.put("type", "chat");
			frame.put("_id", message.get_id());
			frame.put("from", message.getFrom());
			frame.put("to", message.getTo());
			frame.put("msgType", message.getType() == null ? "txt" : message.getType().name());
			frame.put("content", message.getContent());
			frame.put("time", message.getTime().getTime());
			send(frame.toString());
		} catch (JSONException e) {
			manager.onAck(message.get_id(), "fail");
		}
	}

	public void sendResponse(String flag, String uuid) {
		if (isOpen()) {
			// quote escapes each value and wraps it in quotes, so this hand-built JSON stays
			// valid.
			send("{\"type\":\"received\",\"flag\":" + JSONObject.quote(flag) + ",\"uuid\":" + JSONObject.quote(uuid) + "}");
		}
	}

	public void handleContactChange(ContactChangeModel change) {
		if (!isOpen()) {
			manager.onContactAck(change.getUuid(), "fail");
			return;
		}
		try {
			JSONObject frame = new JSONObject();
			frame.put("type", "contact");
			frame.put("uuid", change.getUuid());
			frame.put("targetId", change.getTargetId());
			frame.put("contactType", change.getContactType());
			frame.put("blackType", change.getBlackType());
			send(frame.toString());
		} catch (JSONException e) {
			manager.onContactAck(change.getUuid(), "fail");
		}
	}

	public void sendKeepAlive() {
		send("{\"type\":\"ping\"}");
	}
}
