// Stands in for the chat socket server (wss://www.learnly.example/im/ws).
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Frames are JSON objects with a "type" (see the app's ImWebSocketClient). A user is known by the
 * token query parameter, checked with the API server. Messages wait per recipient until the
 * recipient answers "received", and are sent again on each connect until then.
 */
public class ChatServer extends WebSocketServer {

	private final ApiServer api;
	private final Map<WebSocket, String> users = new HashMap<WebSocket, String>();
	private final Map<String, Set<WebSocket>> sockets = new HashMap<String, Set<WebSocket>>();
	private final Map<String, Map<String, JsonObject>> pending = new HashMap<String, Map<String, JsonObject>>();

	public ChatServer(ApiServer api, InetSocketAddress address) {
		super(address);
		this.api = api;
	}

	@Override
	public synchronized void onOpen(WebSocket conn, ClientHandshake handshake) {
		URI uri = URI.create(handshake.getResourceDescriptor());
		Map<String, String> query = new LinkedHashMap<String, String>();
		StubServers.parseForm(uri.getRawQuery(), query);
		String user = "/im/ws".equals(uri.getPath()) ? api.userOfToken(query.get("token")) : null;
		if (user == null) {
			StubServers.log("IM refused " + uri.getPath() + " (unknown token)");
			conn.close(4001, "unknown token");
			return;
		}
		users.put(conn, user);
		if (!sockets.containsKey(user)) {
			sockets.put(user, new HashSet<WebSocket>());
		}
		sockets.get(user).add(conn);
		StubServers.log("IM user " + user + " connected");
		JsonObject hello = frame("hello");
		hello.addProperty("serverTime", System.currentTimeMillis());
		hello.addProperty("userId", user);
		conn.send(hello.toString());
		Map<String, JsonObject> waiting = pending.get(user);
		if (waiting != null) {
			for (JsonObject message : waiting.values()) {
				conn.send(message.toString());
			}
		}
	}

	@Override
	public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
		String user = users.remove(conn);
		if (user != null) {
			sockets.get(user).remove(conn);
			StubServers.log("IM user " + user + " disconnected");
		}
	}

	@Override
	public synchronized void onMessage(WebSocket conn, String text) {
		String user = users.get(conn);
		if (user == null) {
			return;
		}
		JsonObject in;
		try {
			in = JsonParser.parseString(text).getAsJsonObject();
		} catch (RuntimeException e) {
			StubServers.log("IM bad frame from " + user + ": " + text);
			return;
		}
		String type = ApiServer.s(in, "type");
		if ("chat".equals(type)) {
			chat(conn, user, in);
		} else if ("received".equals(type)) {
			Map<String, JsonObject> waiting = pending.get(user);
			if (waiting != null) {
				waiting.remove(ApiServer.s(in, "uuid"));
			}
		} else if ("contact".equals(type)) {
			String target = ApiServer.s(in, "targetId");
			boolean black = "1".equals(ApiServer.s(in, "blackType"));
			api.setBlack(user, target, black);
			StubServers.log("IM user " + user + (black ? " blacklisted " : " removed from blacklist ") + target);
			JsonObject ack = frame("contact_ack");
			ack.addProperty("uuid", ApiServer.s(in, "uuid"));
			ack.addProperty("flag", "ok");
			conn.send(ack.toString());
		} else if ("ping".equals(type)) {
			JsonObject pong = frame("pong");
			pong.addProperty("serverTime", System.currentTimeMillis());
			conn.send(pong.toString());
		}
	}

	private void chat(WebSocket conn, String user, JsonObject in) {
		String id = ApiServer.s(in, "_id");
		String to = ApiServer.s(in, "to");
		JsonObject ack = frame("ack");
		ack.addProperty("_id", id);
		if (id.isEmpty() || to.isEmpty() || !user.equals(ApiServer.s(in, "from"))) {
			ack.addProperty("flag", "fail");
		} else if (api.isBlack(to, user)) {
			StubServers.log("IM message " + id + " from " + user + " dropped: " + to + " blacklisted the sender");
			ack.addProperty("flag", "fail");
		} else {
			JsonObject out = frame("chat");
			out.addProperty("_id", id);
			out.addProperty("from", user);
			out.addProperty("to", to);
			out.addProperty("msgType", in.has("msgType") ? ApiServer.s(in, "msgType") : "txt");
			out.addProperty("content", ApiServer.s(in, "content"));
			out.addProperty("time", System.currentTimeMillis());
			if (!pending.containsKey(to)) {
				pending.put(to, new LinkedHashMap<String, JsonObject>());
			}
			pending.get(to).put(id, out);
			Set<WebSocket> targets = sockets.get(to);
			if (targets != null) {
				for (WebSocket target : targets) {
					target.send(out.toString());
				}
			}
			StubServers.log("IM message " + id + " from " + user + " to " + to
					+ (targets == null || targets.isEmpty() ? " kept until " + to + " connects" : " delivered"));
			ack.addProperty("flag", "ok");
		}
		conn.send(ack.toString());
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		StubServers.log("IM error: " + ex);
	}

	private static JsonObject frame(String type) {
		JsonObject o = new JsonObject();
		o.addProperty("type", type);
		return o;
	}
}
