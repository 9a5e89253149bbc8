// Stands in for Qiniu's zone query (uc.qbox.me), form upload host, upload log host and the file domain.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class QiniuServer {

	static final String UPLOAD_HOST = "upload.qiniup.com";
	static final String BACKUP_HOST = "up.qiniup.com";
	static final String ACCESS_KEY = "stubs-access-key";
	static final String BUCKET = "stubs-files";

	private final ApiServer api;
	private final int uploadPort;
	private final byte[] secret = new byte[20];
	private final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<String, byte[]>());
	private int reqNo;

	QiniuServer(ApiServer api, int uploadPort) {
		this.api = api;
		this.uploadPort = uploadPort;
		// The signing key is random for each run, so tokens from an earlier run fail here; Qiniu
		// signs and checks with the account's secret key.
		new SecureRandom().nextBytes(secret);
	}

	/** Upload token as Qiniu makes it: accessKey:sign:encodedPutPolicy. */
	String makeToken() {
		JsonObject policy = new JsonObject();
		policy.addProperty("scope", BUCKET);
		policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
		String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
		return ACCESS_KEY + ":" + b64(hmac(encoded)) + ":" + encoded;
	}

	boolean hasFile(String key) {
		return files.containsKey(key);
	}

	String url(String key) {
		return api.settings.get("fileBase").getAsString() + key;
	}

	void handle(HttpExchange ex) throws IOException {
		String method = ex.getRequestMethod();
		String path = ex.getRequestURI().getPath();
		byte[] body = StubServers.readAll(ex.getRequestBody());
		String host = ex.getRequestHeaders().getFirst("Host");
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("X-Reqid", "stubs" + (++reqNo));
		if ("GET".equals(method) && path.equals("/v2/query")) {
			Map<String, String> p = StubServers.params(ex, body);
			StubServers.log("GET " + host + path + " " + p);
			if (!ACCESS_KEY.equals(p.get("ak")) || !BUCKET.equals(p.get("bucket"))) {
				StubServers.send(ex, 400, "{\"error\":\"unknown ak or bucket\"}", headers);
				return;
			}
			// Only upload hosts are listed, all on the one upload port; Qiniu's answer also lists
			// io hosts for downloads.
			JsonObject up = new JsonObject();
			for (String k : new String[]{"acc", "src", "old_acc", "old_src"}) {
				JsonObject entry = new JsonObject();
				JsonArray main = new JsonArray();
				main.add(UPLOAD_HOST + ":" + uploadPort);
				JsonArray backup = new JsonArray();
				backup.add(BACKUP_HOST + ":" + uploadPort);
				entry.add("main", main);
				entry.add("backup", backup);
				up.add(k, entry);
			}
			JsonObject zone = new JsonObject();
			zone.addProperty("ttl", 86400);
			zone.add("up", up);
			StubServers.send(ex, 200, zone.toString(), headers);
		} else if ("POST".equals(method) && path.startsWith("/log/")) {
			StubServers.log("POST " + host + path + " upload log, " + body.length + " bytes");
			StubServers.send(ex, 200, "{}", headers);
		} else if ("POST".equals(method) && path.equals("/")) {
			upload(ex, body, headers);
		} else if ("GET".equals(method) || "HEAD".equals(method)) {
			String key = URLDecoder.decode(path.startsWith("/files/") ? path.substring(7) : path.substring(1), "UTF-8");
			byte[] data = files.get(key);
			StubServers.log(method + " " + host + path + " -> " + (data == null ? 404 : 200));
			if (data == null) {
				StubServers.send(ex, 404, "{\"error\":\"no such file or directory\"}", headers);
			} else {
				StubServers.send(ex, 200, data, type(data), headers);
			}
		} else {
			StubServers.log(method + " " + host + path + " -> 404");
			StubServers.send(ex, 404, "{\"error\":\"not found\"}", headers);
		}
	}

	private void upload(HttpExchange ex, byte[] body, Map<String, String> headers) throws IOException {
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		Map<String, String> fields = new HashMap<String, String>();
		byte[] file = ct == null ? null : multipart(body, ct, fields);
		String token = fields.get("token");
		String error = null;
		int status = 200;
		String key = fields.get("key");
		String hash = file == null ? null : etag(file);
		if (file == null) {
			status = 400;
			error = "file is empty";
		} else if (!validToken(token)) {
			status = 401;
			error = "bad token";
		} else {
			if (key == null) {
				key = hash;
			}
			byte[] old = files.get(key);
			if (old != null && !MessageDigest.isEqual(old, file)) {
				status = 614;
				error = "file exists";
			} else {
				files.put(key, file);
			}
		}
		JsonObject reply = new JsonObject();
		if (error != null) {
			reply.addProperty("error", error);
		} else {
			reply.addProperty("key", key);
			reply.addProperty("hash", hash);
		}
		StubServers.log("POST upload " + (file == null ? 0 : file.length) + " bytes -> " + status + " " + reply);
		StubServers.send(ex, status, reply.toString(), headers);
	}

	private boolean validToken(String token) {
		if (token == null) {
			return false;
		}
		String[] parts = token.split(":");
		if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !b64(hmac(parts[2])).equals(parts[1])) {
			return false;
		}
		JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
		// Only the signature and deadline are checked here; Qiniu also enforces the policy's scope
		// and its other fields.
		return policy.get("deadline").getAsLong() >= System.currentTimeMillis() / 1000;
	}

	/** Fills the text fields and returns the bytes of the part that has a file name. */
	static byte[] multipart(byte[] body, String contentType, Map<String, String> fields) {
		int b = contentType.indexOf("boundary=");
		if (b < 0) {
			return null;
		}
		String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] file = null;
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, delim, start);
			if (headEnd < 0 || next < 0) {
				break;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int dataStart = headEnd + 4;
			int dataEnd = next - 2;
			byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
			System.arraycopy(body, dataStart, data, 0, data.length);
			String name = attr(head, "name");
			if (attr(head, "filename") != null) {
				file = data;
			} else if (name != null) {
				fields.put(name, new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
		return file;
	}

	private static String attr(String head, String name) {
		int i = head.indexOf(" " + name + "=\"");
		if (i < 0) {
			i = head.indexOf(";" + name + "=\"");
		}
		if (i < 0) {
			return null;
		}
		int s = i + name.length() + 3;
		return head.substring(s, head.indexOf('"', s));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** Qiniu's etag: SHA-1 of the data (of the 4 MB block digests for bigger files), prefixed. */
	static String etag(byte[] data) {
		try {
			int block = 4 << 20;
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			byte[] digest;
			byte prefix;
			if (data.length <= block) {
				digest = sha1.digest(data);
				prefix = 0x16;
			} else {
				for (int off = 0; off < data.length; off += block) {
					MessageDigest part = MessageDigest.getInstance("SHA-1");
					part.update(data, off, Math.min(block, data.length - off));
					sha1.update(part.digest());
				}
				digest = sha1.digest();
				prefix = (byte) 0x96;
			}
			byte[] out = new byte[digest.length + 1];
			out[0] = prefix;
			System.arraycopy(digest, 0, out, 1, digest.length);
			return b64(out);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private byte[] hmac(String data) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(secret, "HmacSHA1"));
			return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String b64(byte[] data) {
		return Base64.getUrlEncoder().encodeToString(data);
	}

	private static String type(byte[] d) {
		// Only PNG and JPEG are told apart, by their first bytes; Qiniu serves the MIME type it
		// stored with the file.
		return d.length > 1 && d[0] == (byte) 0x89 && d[1] == 'P' ? "image/png" : d.length > 1 && d[0] == (byte) 0xff ? "image/jpeg" : "application/octet-stream";
	}
}
