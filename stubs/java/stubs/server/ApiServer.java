// Stands in for the app's HTTP API server (https://www.api-prod.example/api/<teacher|cbs>/v2/...).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Codes: 200 ok; 10 no or unknown token, 11 expired token (both log the app out); 20 bad
 * parameter; 1001 wrong mobile/password; 1002 wrong or expired code; 1003 mobile not registered;
 * 1004 no such record; 1005 not allowed in the current state; 1006 balance too low; 1007 wrong pay
 * password; 1016 account exists; 1079 already applied.
 */
public class ApiServer {

	private static final Pattern API = Pattern.compile("^/api/(teacher|cbs|group|student)/v2(/.*?)/?$");
	private static final Set<String> PUBLIC = new HashSet<String>(Arrays.asList(
			"/login", "/login/withcode", "/sms/getcode", "/sms/getvoice", "/apply", "/phone/password"));
	private static final String PASSWORD = "[A-Za-z0-9!#$%^&*.~]{6,20}";

	final JsonObject db;
	final JsonObject settings;
	QiniuServer files;
	private final Map<String, JsonObject> tokens = new HashMap<String, JsonObject>();
	private final Map<String, JsonObject> codes = new HashMap<String, JsonObject>();
	private final SecureRandom random = new SecureRandom();

	static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	class Req {
		String cat;
		String path;
		Map<String, String> p;
		JsonObject me;

		String get(String k) {
			String v = p.get(k);
			if (v == null || v.trim().isEmpty()) {
				throw new Fail(20, "缺少参数: " + k);
			}
			return v.trim();
		}

		String opt(String k) {
			String v = p.get(k);
			return v == null || v.trim().isEmpty() ? null : v.trim();
		}

		int num(String k) {
			try {
				return Integer.parseInt(get(k));
			} catch (NumberFormatException e) {
				throw new Fail(20, "参数格式错误: " + k);
			}
		}

		int num(String k, int def) {
			return opt(k) == null ? def : num(k);
		}

		BigDecimal money(String k) {
			try {
				return new BigDecimal(get(k)).setScale(2, RoundingMode.HALF_UP);
			} catch (NumberFormatException e) {
				throw new Fail(20, "金额格式错误");
			}
		}

		String id() {
			return s(me, "id");
		}
	}

	public ApiServer(String dataFile) throws IOException {
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
			db = JsonParser.parseReader(in).getAsJsonObject();
		}
		settings = db.getAsJsonObject("settings");
	}

	void handle(HttpExchange ex) throws IOException {
		byte[] body = StubServers.readAll(ex.getRequestBody());
		Req r = new Req();
		r.p = StubServers.params(ex, body);
		Matcher m = API.matcher(ex.getRequestURI().getPath());
		String token = ex.getRequestHeaders().getFirst("x-auth-token");
		if (token == null) {
			token = ex.getRequestHeaders().getFirst("token");
		}
		JsonObject reply;
		int status = 200;
		Map<String, String> headers = new HashMap<String, String>();
		synchronized (this) {
			try {
				if (!m.matches()) {
					throw new Fail(404, "接口不存在");
				}
				r.cat = m.group(1);
				r.path = m.group(2);
				if (!PUBLIC.contains(r.path)) {
					r.me = authorize(token, r.cat);
				}
				JsonObject top = new JsonObject();
				JsonElement b = dispatch(r, top);
				reply = envelope(200, "成功", b);
				if (top.has("x-auth-token")) {
					reply.add("x-auth-token", top.get("x-auth-token"));
					headers.put("x-auth-token", top.get("x-auth-token").getAsString());
				}
			} catch (Fail f) {
				reply = envelope(f.code, f.getMessage(), new JsonObject());
				status = f.code == 404 ? 404 : 200;
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply = envelope(500, "服务器错误: " + e, new JsonObject());
				status = 500;
			}
		}
		Map<String, String> shown = new LinkedHashMap<String, String>(r.p);
		for (String k : new String[]{"password", "newpassword", "payPassword"}) {
			if (shown.containsKey(k)) {
				shown.put(k, "***");
			}
		}
		JsonObject h = reply.getAsJsonObject("h");
		StubServers.log(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + shown + " -> "
				+ h.get("code") + " " + h.get("msg").getAsString());
		StubServers.send(ex, status, reply.toString(), headers);
	}

	private JsonObject envelope(int code, String msg, JsonElement b) {
		JsonObject h = new JsonObject();
		h.addProperty("code", code);
		h.addProperty("msg", msg);
		h.addProperty("time", System.currentTimeMillis());
		JsonObject reply = new JsonObject();
		reply.add("h", h);
		reply.add("b", b == null ? new JsonObject() : b);
		return reply;
	}

	private JsonElement dispatch(Req r, JsonObject top) {
		switch (r.path) {
			case "/login": return login(r, top, false);
			case "/login/withcode": return login(r, top);
			case "/sms/getcode": return sendCode(r, false);
			case "/sms/getvoice": return sendCode(r);
			case "/apply": return apply(r);
			case "/phone/password": return resetPassword(r);
			case "/password": return changePassword(r);
			case "/info": return profile(r.me);
			case "/info/check/complete": return checkComplete(r);
			case "/info/nick/edit": return editProfile(r, "nickName", "nickName", 20);
			case "/info/sign/edit": return editProfile(r, "sign", "sign", 100);
			case "/info/des/add": return addDes(r);
			case "/info/des/edit": return editDes(r);
			case "/info/des/del": return delDes(r);
			case "/info/pics/add": return savePics(r);
			case "/profile/edit": return editAvatar(r);
			case "/course/service/list": return courseList(r);
			case "/course/service/detail": return myCourse(r, r.get("csid"));
			case "/course/service/pause": return courseStatus(r, 4, 3);
			case "/course/service/recover": return courseStatus(r, 3, 4);
			case "/course/service/del": return deleteCourse(r);
			case "/course/service/apply": return applyCourse(r);
			case "/sys/trial/price": return obj("price", s(settings, "trialPrice"));
			case "/course/mysubject": return mySubjects(r);
			case "/area/all": return db.get("areas");
			case "/course/base/get": return template(r);
			case "/course/listapply": return courseNames(r);
			case "/order/list": return orderList(r);
			case "/order/detail": return orderView(myOrder(r));
			case "/order/class/confirm": return confirmClass(r);
			case "/order/refund/apply": return refund(r);
			case "/wallet/queryaccount": return wallet(r);
			case "/wallet/walletinfo": return walletInfo(r);
			case "/wallet/getbanklist": return db.get("banks");
			case "/wallet/add": return addCard(r);
			case "/wallet/alipay/add": return addAlipay(r);
			case "/wallet/delete": return deleteAccount(r);
			case "/wallet/withdraw": return withdraw(r);
			case "/wallet/withdraw/config": return withdrawConfig();
			case "/wallet/trans/list": return transByMonth(r);
			case "/account/detail": return transList(r);
			case "/feedback": return feedback(r);
			case "/upload/token": return uploadToken();
			case "/upload/url": return uploadUrl(r);
			case "/messages": return messages(r);
			case "/message/stat": return messageStat(r);
			case "/messages/read": return markMessages(r, false);
			case "/messages/del": return markMessages(r);
			case "/task/pending": return pending(r);
			case "/course/reject": return rejectCourse(r);
			case "/classhour/process": return processChange(r);
			case "/classhour/lessonplan/edit": return editLessonPlan(r);
			case "/contact/list": return contacts(r);
			default: throw new Fail(404, "接口不存在: " + r.path);
		}
	}

	// ---- accounts, tokens, codes ----

	private JsonObject authorize(String token, String cat) {
		JsonObject t = token == null ? null : tokens.get(token);
		if (t == null) {
			throw new Fail(10, "请先登录");
		}
		if (t.get("expires").getAsLong() < System.currentTimeMillis()) {
			tokens.remove(token);
			throw new Fail(11, "登录已过期，请重新登录");
		}
		boolean student = "student".equals(s(t, "role"));
		if (student != "student".equals(cat)) {
			throw new Fail(10, "请先登录");
		}
		return find(student ? "students" : "teachers", "id", s(t, "uid"));
	}

	private JsonElement login(Req r, JsonObject top, boolean withCode) {
		String mobile = r.get("mobile");
		boolean student = "student".equals(r.cat);
		JsonObject acc = find(student ? "students" : "teachers", "mobile", mobile);
		if (withCode) {
			if (acc == null) {
				throw new Fail(1003, "该手机号未注册");
			}
			useCode(mobile, "7", r.get("code"));
		} else if (acc == null || !s(acc, "password").equals(r.get("password"))) {
			throw new Fail(1001, "手机号或密码错误");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		JsonObject t = new JsonObject();
		t.addProperty("uid", s(acc, "id"));
		t.addProperty("role", student ? "student" : "teacher");
		t.addProperty("expires", System.currentTimeMillis() + settings.get("tokenTtlSeconds").getAsLong() * 1000);
		tokens.put(token, t);
		top.addProperty("x-auth-token", token);
		return student ? contactView(acc) : profile(acc);
	}

	/** The user id a token belongs to, or null when unknown or expired. */
	public synchronized String userOfToken(String token) {
		JsonObject t = token == null ? null : tokens.get(token);
		return t == null || t.get("expires").getAsLong() < System.currentTimeMillis() ? null : s(t, "uid");
	}

	private JsonElement sendCode(Req r, boolean voice) {
		String mobile = r.get("mobile");
		String type = r.get("type");
		if (!mobile.matches("1[34578]\\d{9}")) {
			throw new Fail(20, "请输入正确的手机号码");
		}
		String table = "1".equals(r.opt("role")) ? "students" : "teachers";
		if (("7".equals(type) || "2".equals(type)) && find(table, "mobile", mobile) == null) {
			throw new Fail(1003, "该手机号未注册");
		}
		long now = System.currentTimeMillis();
		long resend = settings.get("codeResendSeconds").getAsLong() * 1000;
		JsonObject c = codes.get(mobile + ":" + type);
		if (c == null || now - c.get("at").getAsLong() >= resend) {
			c = new JsonObject();
			c.addProperty("code", String.format("%06d", random.nextInt(1000000)));
			c.addProperty("at", now);
			codes.put(mobile + ":" + type, c);
			StubServers.log((voice ? "VOICE" : "SMS") + " code for " + mobile + " (type " + type + "): " + s(c, "code"));
		}
		return obj("expire", (c.get("at").getAsLong() + resend - now + 999) / 1000);
	}

	private void useCode(String mobile, String type, String code) {
		JsonObject c = codes.get(mobile + ":" + type);
		long ttl = settings.get("codeTtlSeconds").getAsLong() * 1000;
		if (c == null || !s(c, "code").equals(code) || c.get("at").getAsLong() + ttl < System.currentTimeMillis()) {
			throw new Fail(1002, "验证码错误或已过期");
		}
		codes.remove(mobile + ":" + type);
	}

	private JsonElement apply(Req r) {
		String mobile = r.get("mobile");
		String name = r.get("name");
		String subject = r.get("subject");
		if (find("teachers", "mobile", mobile) != null) {
			throw new Fail(1016, "账号已存在");
		}
		if (find("applications", "mobile", mobile) != null) {
			throw new Fail(1079, "已提交过入驻申请");
		}
		useCode(mobile, "6", r.get("code"));
		JsonObject a = new JsonObject();
		a.addProperty("id", nextId());
		a.addProperty("mobile", mobile);
		a.addProperty("name", name);
		a.addProperty("subject", subject);
		a.addProperty("createTime", now());
		db.getAsJsonArray("applications").add(a);
		return new JsonObject();
	}

	private JsonElement resetPassword(Req r) {
		String mobile = r.get("mobile");
		JsonObject acc = find("teachers", "mobile", mobile);
		if (acc == null) {
			throw new Fail(1003, "该手机号未注册");
		}
		String password = r.get("password");
		if (!password.matches(PASSWORD)) {
			throw new Fail(20, "密码为6-20位字母、数字或符号");
		}
		useCode(mobile, "2", r.get("code"));
		acc.addProperty("password", password);
		return new JsonObject();
	}

	private JsonElement changePassword(Req r) {
		if (!s(r.me, "password").equals(r.get("password"))) {
			throw new Fail(1001, "原密码错误");
		}
		String password = r.get("newpassword");
		if (!password.matches(PASSWORD)) {
			throw new Fail(20, "密码为6-20位字母、数字或符号");
		}
		r.me.addProperty("password", password);
		return new JsonObject();
	}

	// ---- profile ----

	private JsonObject profile(JsonObject acc) {
		JsonObject p = acc.getAsJsonObject("profile").deepCopy();
		p.addProperty("id", acc.get("id").getAsInt());
		p.addProperty("mobile", s(acc, "mobile"));
		return p;
	}

	private JsonElement checkComplete(Req r) {
		JsonObject p = r.me.getAsJsonObject("profile");
		JsonObject des = p.getAsJsonObject("teacherDes");
		boolean complete = !s(p, "profileImg").isEmpty() && !s(p, "sign").isEmpty() && !s(p, "nickName").isEmpty()
				&& des.getAsJsonArray("experience").size() > 0;
		return obj("flag", complete);
	}

	private JsonElement editProfile(Req r, String param, String field, int max) {
		String v = r.get(param);
		if (v.length() > max) {
			throw new Fail(20, "内容不能超过" + max + "个字");
		}
		r.me.getAsJsonObject("profile").addProperty(field, v);
		return new JsonObject();
	}

	private JsonArray desList(Req r, String type) {
		JsonObject des = r.me.getAsJsonObject("profile").getAsJsonObject("teacherDes");
		return des.getAsJsonArray("2".equals(type) ? "achievement" : "experience");
	}

	private void fillDes(Req r, JsonObject item) {
		String startTime = r.get("startTime");
		String endTime = r.opt("endTime");
		if (endTime != null && endTime.compareTo(startTime) < 0) {
			throw new Fail(20, "结束时间不能早于开始时间");
		}
		item.addProperty("description", r.get("des"));
		item.addProperty("startTime", startTime);
		item.addProperty("endTime", endTime == null ? "" : endTime);
		item.addProperty("orderNum", r.num("orderNum", 1));
	}

	private JsonElement addDes(Req r) {
		String type = r.get("type");
		if (!"1".equals(type) && !"2".equals(type)) {
			throw new Fail(20, "参数格式错误: type");
		}
		JsonObject item = new JsonObject();
		int id = nextId();
		item.addProperty("id", String.valueOf(id));
		item.addProperty("type", Integer.parseInt(type));
		fillDes(r, item);
		desList(r, type).add(item);
		return obj("id", id);
	}

	private JsonObject findDes(Req r) {
		String id = r.get("id");
		for (String type : new String[]{"1", "2"}) {
			for (JsonElement e : desList(r, type)) {
				if (s(e.getAsJsonObject(), "id").equals(id)) {
					return e.getAsJsonObject();
				}
			}
		}
		throw new Fail(1004, "记录不存在");
	}

	private JsonElement editDes(Req r) {
		fillDes(r, findDes(r));
		return new JsonObject();
	}

	private JsonElement delDes(Req r) {
		JsonObject item = findDes(r);
		desList(r, s(item, "type")).remove(item);
		return new JsonObject();
	}

	private JsonElement savePics(Req r) {
		JsonObject p = r.me.getAsJsonObject("profile");
		JsonArray old = p.getAsJsonArray("pics");
		JsonArray pics = new JsonArray();
		String uri = r.p.get("uri");
		for (String name : uri == null ? new String[0] : uri.split(",")) {
			name = name.trim();
			if (name.isEmpty()) {
				continue;
			}
			JsonObject pic = null;
			for (JsonElement e : old) {
				if (s(e.getAsJsonObject(), "url").endsWith("/" + name)) {
					pic = e.getAsJsonObject();
				}
			}
			if (pic == null) {
				if (!files.hasFile(name)) {
					throw new Fail(1004, "图片不存在: " + name);
				}
				pic = new JsonObject();
				pic.addProperty("id", nextId());
				pic.addProperty("url", files.url(name));
			}
			pics.add(pic);
		}
		p.add("pics", pics);
		return obj("pics", pics);
	}

	private JsonElement editAvatar(Req r) {
		String uri = r.get("uri");
		if (!files.hasFile(uri)) {
			throw new Fail(1004, "图片不存在: " + uri);
		}
		r.me.getAsJsonObject("profile").addProperty("profileImg", files.url(uri));
		return obj("url", files.url(uri));
	}

	// ---- courses ----

	private List<JsonObject> myCourses(Req r) {
		List<JsonObject> list = mine("courses", r);
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).has("deleted")) {
				list.remove(i);
			}
		}
		Collections.reverse(list);
		return list;
	}

	private JsonObject myCourse(Req r, String csid) {
		JsonObject c = find("courses", "id", csid);
		if (c == null || c.has("deleted") || !s(c, "teacherId").equals(r.id())) {
			throw new Fail(1004, "课程不存在");
		}
		return c;
	}

	private int paidOrders(String csid) {
		int n = 0;
		for (JsonElement e : db.getAsJsonArray("orders")) {
			if (s(e.getAsJsonObject(), "csid").equals(csid)) {
				n++;
			}
		}
		return n;
	}

	private JsonElement courseList(Req r) {
		JsonArray data = new JsonArray();
		for (JsonObject c : page(myCourses(r), r, 15)) {
			JsonObject v = new JsonObject();
			for (String k : new String[]{"id", "courseId", "name", "title", "teachMode", "status"}) {
				v.add(k, c.get(k));
			}
			v.addProperty("orderPaied", paidOrders(s(c, "id")));
			data.add(v);
		}
		return obj("data", data);
	}

	private JsonElement courseStatus(Req r, int from, int to) {
		JsonObject c = myCourse(r, r.get("csid"));
		if (i(c, "status") != from) {
			throw new Fail(1005, "课程当前状态不能进行此操作");
		}
		c.addProperty("status", to);
		return new JsonObject();
	}

	private JsonElement deleteCourse(Req r) {
		JsonObject c = myCourse(r, r.get("csid"));
		for (JsonElement e : db.getAsJsonArray("orders")) {
			JsonObject o = e.getAsJsonObject();
			if (s(o, "csid").equals(s(c, "id")) && i(o, "displayStatus") != 3) {
				throw new Fail(1005, "该课程还有进行中的订单，不能删除");
			}
		}
		c.addProperty("deleted");
		return new JsonObject();
	}

	private JsonElement applyCourse(Req r) {
		JsonObject t = findTemplate(r.get("courseId"));
		if (t == null) {
			throw new Fail(1004, "课程模板不存在");
		}
		String csid = r.opt("csid");
		JsonObject c = csid == null ? new JsonObject() : myCourse(r, csid);
		BigDecimal price = r.money("classPrice");
		if (price.signum() <= 0) {
			throw new Fail(20, "请输入正确的单价");
		}
		int mode = r.num("teachMode");
		if (mode < 1 || mode > 3) {
			throw new Fail(20, "参数格式错误: teachMode");
		}
		JsonArray packs;
		try {
			packs = JsonParser.parseString(r.get("classPacks")).getAsJsonArray();
		} catch (RuntimeException e) {
			throw new Fail(20, "参数格式错误: classPacks");
		}
		for (JsonElement e : packs) {
			JsonObject pack = e.getAsJsonObject();
			if (i(pack, "classNum") <= 0) {
				throw new Fail(20, "请填写课时包上课次数");
			}
			if (i(pack, "id") == 0) {
				pack.addProperty("id", nextId());
			}
		}
		if (csid == null) {
			c.addProperty("id", nextId());
			c.addProperty("teacherId", r.me.get("id").getAsInt());
			c.addProperty("createTime", now());
			db.getAsJsonArray("courses").add(c);
		}
		c.addProperty("courseId", t.get("id").getAsInt());
		for (String k : new String[]{"name", "courseLevel", "suitPerson", "classHourTime", "remark", "imgUrl"}) {
			c.add(k, t.get(k));
		}
		c.addProperty("title", r.opt("title") == null ? "" : r.opt("title"));
		c.addProperty("classPrice", price.toPlainString());
		c.addProperty("teachMode", mode);
		String area = r.opt("teachArea") == null ? "" : r.opt("teachArea");
		c.addProperty("teachArea", area);
		c.addProperty("teachAreaName", areaNames(area));
		c.addProperty("teachPlace", r.opt("teachPlace") == null ? "" : r.opt("teachPlace"));
		c.addProperty("lat", r.opt("lat") == null ? 0 : Double.parseDouble(r.opt("lat")));
		c.addProperty("lon", r.opt("lon") == null ? 0 : Double.parseDouble(r.opt("lon")));
		String trial = r.opt("provideTrial") != null ? r.opt("provideTrial") : r.opt("privideTrial");
		c.addProperty("provideTrial", "true".equals(trial));
		c.addProperty("trialPrice", "true".equals(trial) ? s(settings, "trialPrice") : "");
		c.addProperty("teachPlan", r.get("teachPlan"));
		c.addProperty("teachStyle", r.opt("teachStyle") == null ? "" : r.opt("teachStyle"));
		c.add("classPacks", packs);
		c.addProperty("status", settings.get("newCourseStatus").getAsInt());
		c.addProperty("cause", "");
		return obj("id", c.get("id"));
	}

	private String areaNames(String ids) {
		List<String> names = new ArrayList<String>();
		for (String id : ids.split(",")) {
			String name = areaName(db.getAsJsonArray("areas"), id.trim());
			if (name != null) {
				names.add(name);
			}
		}
		return String.join(",", names);
	}

	private String areaName(JsonArray areas, String id) {
		for (JsonElement e : areas) {
			JsonObject a = e.getAsJsonObject();
			if (s(a, "id").equals(id)) {
				return s(a, "name");
			}
			String n = a.has("areas") ? areaName(a.getAsJsonArray("areas"), id) : null;
			if (n != null) {
				return n;
			}
		}
		return null;
	}

	private JsonObject findTemplate(String id) {
		for (JsonElement s : db.getAsJsonArray("subjects")) {
			for (JsonElement l : s.getAsJsonObject().getAsJsonArray("courseLevels")) {
				JsonObject t = l.getAsJsonObject().getAsJsonObject("template");
				if (s(t, "id").equals(id)) {
					return t;
				}
			}
		}
		return null;
	}

	private JsonElement mySubjects(Req r) {
		JsonArray out = new JsonArray();
		for (JsonElement mine : r.me.getAsJsonObject("profile").getAsJsonArray("subject")) {
			JsonObject s = find("subjects", "id", s(mine.getAsJsonObject(), "id"));
			if (s == null) {
				continue;
			}
			JsonObject v = new JsonObject();
			v.add("id", s.get("id"));
			v.add("name", s.get("name"));
			JsonArray levels = new JsonArray();
			for (JsonElement l : s.getAsJsonArray("courseLevels")) {
				levels.add(obj("courseLevel", l.getAsJsonObject().get("courseLevel")));
			}
			v.add("courseLevels", levels);
			out.add(v);
		}
		return out;
	}

	private JsonElement template(Req r) {
		JsonObject s = find("subjects", "id", r.get("subjectId"));
		int level = r.num("courseLevel");
		if (s != null) {
			for (JsonElement l : s.getAsJsonArray("courseLevels")) {
				if (i(l.getAsJsonObject(), "courseLevel") == level) {
					JsonObject t = l.getAsJsonObject().getAsJsonObject("template").deepCopy();
					t.addProperty("courseLevel", level);
					return t;
				}
			}
		}
		throw new Fail(1004, "没有该科目阶段的课程");
	}

	private JsonElement courseNames(Req r) {
		JsonArray out = new JsonArray();
		for (JsonObject c : myCourses(r)) {
			JsonObject v = new JsonObject();
			v.add("id", c.get("id"));
			v.add("name", c.get("name"));
			out.add(v);
		}
		return out;
	}

	// ---- orders ----

	private JsonObject myOrder(Req r) {
		JsonObject o = find("orders", "id", r.get("orderId"));
		if (o == null || !r.id().equals(s(find("courses", "id", s(o, "csid")), "teacherId"))) {
			throw new Fail(1004, "订单不存在");
		}
		return o;
	}

	private JsonObject orderView(JsonObject o) {
		JsonObject v = o.deepCopy();
		v.addProperty("status", i(o, "displayStatus"));
		JsonObject c = find("courses", "id", s(o, "csid"));
		JsonObject course = new JsonObject();
		for (String k : new String[]{"id", "courseId", "name", "title", "teachMode", "classPrice"}) {
			course.add(k, c.get(k));
		}
		v.add("course", course);
		JsonObject st = find("students", "id", s(o, "studentId"));
		v.add("student", st == null ? JsonNull.INSTANCE : contactView(st));
		return v;
	}

	private JsonElement orderList(Req r) {
		String csid = r.opt("csid") != null ? r.opt("csid") : r.opt("courseId");
		int status = r.num("status", 0);
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : db.getAsJsonArray("orders")) {
			JsonObject o = e.getAsJsonObject();
			JsonObject c = find("courses", "id", s(o, "csid"));
			int ds = i(o, "displayStatus");
			if (c != null && s(c, "teacherId").equals(r.id()) && (csid == null || csid.equals(s(o, "csid")))
					&& (status == 0 || (status == 1 && ds != 3) || (status == 2 && ds == 3))) {
				list.add(0, o);
			}
		}
		JsonArray data = new JsonArray();
		for (JsonObject o : page(list, r, 15)) {
			data.add(orderView(o));
		}
		return obj("data", data);
	}

	private BigDecimal perClass(JsonObject o) {
		BigDecimal paid = dec(s(o, "cashPaied")).add(dec(s(o, "voucherPaied")));
		BigDecimal ratio = teacherOf(o).getAsJsonObject("profile").get("shareRatio").getAsBigDecimal();
		return paid.multiply(ratio).divide(new BigDecimal(100 * Math.max(1, i(o, "classNum"))), 2, RoundingMode.HALF_UP);
	}

	private JsonObject teacherOf(JsonObject o) {
		return find("teachers", "id", s(find("courses", "id", s(o, "csid")), "teacherId"));
	}

	private JsonElement confirmClass(Req r) {
		JsonObject o = myOrder(r);
		int no = r.num("classNo");
		int confirmed = i(o, "confirmedClassNum");
		int num = i(o, "classNum");
		boolean prepay = o.get("prepay").getAsBoolean();
		if (i(o, "displayStatus") != 1) {
			throw new Fail(1005, "订单当前状态不能确认上课");
		}
		if (no != confirmed + 1 || no > num) {
			throw new Fail(1005, "请确认第" + (confirmed + 1) + "节课");
		}
		if (!prepay && i(o, "closedClassNum") != confirmed) {
			throw new Fail(1005, "上一节课学员尚未支付");
		}
		String plan = r.opt("classplan");
		if (no == 1 && num > 1 && plan == null) {
			throw new Fail(20, "请填写教学计划");
		}
		if (plan != null) {
			o.addProperty("classPlan", plan);
		}
		JsonObject cc = new JsonObject();
		cc.addProperty("classNo", no);
		cc.addProperty("status", prepay ? 4 : 1);
		cc.addProperty("payTime", prepay ? now() : "");
		o.getAsJsonArray("classConfirms").add(cc);
		o.addProperty("confirmedClassNum", no);
		if (prepay) {
			o.addProperty("closedClassNum", no);
			pay(r.me, perClass(o), "课时费", "订单" + s(o, "orderNo") + " 第" + no + "节课");
			if (no == num) {
				o.addProperty("displayStatus", 3);
			}
		}
		return obj("confirmedClassNum", no);
	}

	private JsonElement refund(Req r) {
		JsonObject o = myOrder(r);
		String cause = r.get("cause");
		if (i(o, "displayStatus") != 1) {
			throw new Fail(1005, "订单当前状态不能申请退课");
		}
		JsonObject info = new JsonObject();
		info.addProperty("stuApply", false);
		info.addProperty("cause", cause);
		info.addProperty("status", 1);
		o.add("refundInfo", info);
		o.addProperty("displayStatus", 2);
		return new JsonObject();
	}

	// ---- wallet ----

	private void pay(JsonObject teacher, BigDecimal amount, String desc, String remark) {
		JsonObject w = teacher.getAsJsonObject("wallet");
		BigDecimal balance = dec(s(w, "balance")).add(amount);
		w.addProperty("balance", balance.toPlainString());
		if (amount.signum() > 0) {
			w.addProperty("totalIncome", dec(s(w, "totalIncome")).add(amount).toPlainString());
		}
		JsonObject t = new JsonObject();
		t.addProperty("id", nextId());
		t.addProperty("teacherId", teacher.get("id").getAsInt());
		t.addProperty("amount", (amount.signum() > 0 ? "+" : "") + amount.toPlainString());
		t.addProperty("transTypeDesc", desc);
		t.addProperty("remark", remark);
		t.addProperty("createTime", now());
		t.addProperty("after", balance.toPlainString());
		db.getAsJsonArray("transactions").add(t);
	}

	private JsonElement wallet(Req r) {
		JsonObject w = r.me.getAsJsonObject("wallet").deepCopy();
		BigDecimal expected = BigDecimal.ZERO.setScale(2);
		for (JsonElement e : db.getAsJsonArray("orders")) {
			JsonObject o = e.getAsJsonObject();
			if (r.id().equals(s(teacherOf(o), "id")) && i(o, "displayStatus") == 1) {
				expected = expected.add(perClass(o).multiply(new BigDecimal(i(o, "classNum") - i(o, "confirmedClassNum"))));
			}
		}
		w.addProperty("expectedIncome", expected.toPlainString());
		return w;
	}

	private JsonElement walletInfo(Req r) {
		JsonObject w = r.me.getAsJsonObject("wallet");
		JsonObject v = new JsonObject();
		v.add("id", w.get("id"));
		v.addProperty("alipayAccount", s(w, "aliPayAccount"));
		v.add("bankInfo", w.get("bankInfo"));
		return v;
	}

	private void checkPayPassword(Req r, boolean required) {
		String pw = required ? r.get("payPassword") : r.opt("payPassword");
		if (pw != null && !pw.equals(s(r.me, "payPassword"))) {
			throw new Fail(1007, "支付密码错误");
		}
	}

	private JsonElement addCard(Req r) {
		JsonObject bank = find("banks", "id", r.get("bankId"));
		String no = r.get("bankNo").replace(" ", "");
		if (bank == null) {
			throw new Fail(1004, "银行不存在");
		}
		if (!no.matches("\\d{12,19}")) {
			throw new Fail(20, "请输入正确的银行卡号");
		}
		checkPayPassword(r, false);
		JsonObject card = new JsonObject();
		card.addProperty("id", nextId());
		card.add("bankId", bank.get("id"));
		card.add("bankName", bank.get("bankName"));
		card.add("logoUrl", bank.get("logoUrl"));
		card.addProperty("bankNo", no);
		card.addProperty("branch", r.opt("branch") == null ? "" : r.opt("branch"));
		r.me.getAsJsonObject("wallet").add("bankInfo", card);
		return card;
	}

	private JsonElement addAlipay(Req r) {
		String account = r.get("alipayAccount");
		checkPayPassword(r, false);
		r.me.getAsJsonObject("wallet").addProperty("aliPayAccount", account);
		return new JsonObject();
	}

	private JsonElement deleteAccount(Req r) {
		JsonObject w = r.me.getAsJsonObject("wallet");
		checkPayPassword(r, false);
		if ("1".equals(r.opt("Type"))) {
			if (s(w, "aliPayAccount").isEmpty()) {
				throw new Fail(1004, "未绑定支付宝账号");
			}
			w.addProperty("aliPayAccount", "");
		} else {
			if (w.get("bankInfo").isJsonNull()) {
				throw new Fail(1004, "未绑定银行卡");
			}
			w.add("bankInfo", JsonNull.INSTANCE);
		}
		return new JsonObject();
	}

	private JsonElement withdraw(Req r) {
		JsonObject w = r.me.getAsJsonObject("wallet");
		BigDecimal amount = r.money("amount");
		boolean alipay = "1".equals(r.opt("type"));
		checkPayPassword(r, false);
		if (amount.signum() <= 0) {
			throw new Fail(20, "请输入有效金额");
		}
		if (alipay ? s(w, "aliPayAccount").isEmpty() : w.get("bankInfo").isJsonNull()) {
			throw new Fail(1005, alipay ? "请先绑定支付宝账号" : "请先绑定银行卡");
		}
		if (amount.compareTo(dec(s(w, "balance"))) > 0) {
			throw new Fail(1006, "账户余额不足");
		}
		pay(r.me, amount.negate(), "提现", alipay ? "提现到支付宝" : "提现到银行卡");
		return obj("balance", s(w, "balance"));
	}

	private JsonElement withdrawConfig() {
		JsonObject v = new JsonObject();
		v.add("alipayNotice", settings.get("alipayNotice"));
		v.add("bankNotice", settings.get("bankNotice"));
		return v;
	}

	private List<JsonObject> myTransactions(Req r) {
		List<JsonObject> list = mine("transactions", r);
		Collections.reverse(list);
		return list;
	}

	private JsonElement transList(Req r) {
		JsonArray data = new JsonArray();
		for (JsonObject t : page(myTransactions(r), r, 20)) {
			JsonObject v = t.deepCopy();
			v.add("balance", t.get("amount"));
			data.add(v);
		}
		return obj("data", data);
	}

	private JsonElement transByMonth(Req r) {
		Map<String, JsonArray> months = new LinkedHashMap<String, JsonArray>();
		for (JsonObject t : page(myTransactions(r), r, 15)) {
			String month = s(t, "createTime").substring(0, 7);
			if (!months.containsKey(month)) {
				months.put(month, new JsonArray());
			}
			months.get(month).add(t);
		}
		JsonArray data = new JsonArray();
		for (Map.Entry<String, JsonArray> e : months.entrySet()) {
			JsonObject m = new JsonObject();
			m.addProperty("time", e.getKey());
			m.add("detail", e.getValue());
			data.add(m);
		}
		return obj("data", data);
	}

	// ---- feedback, uploads ----

	private JsonElement feedback(Req r) {
		String content = r.opt("content");
		if (content == null) {
			throw new Fail(20, "请输入反馈内容");
		}
		JsonObject f = new JsonObject();
		f.addProperty("id", nextId());
		f.addProperty("teacherId", r.me.get("id").getAsInt());
		f.addProperty("content", content);
		f.addProperty("createTime", now());
		db.getAsJsonArray("feedback").add(f);
		return obj("id", f.get("id"));
	}

	private JsonElement uploadToken() {
		JsonArray a = new JsonArray();
		a.add(obj("uploadToken", files.makeToken()));
		return a;
	}

	private JsonElement uploadUrl(Req r) {
		String key = r.get("token");
		if (!files.hasFile(key)) {
			throw new Fail(1004, "文件不存在");
		}
		return obj("url", files.url(key));
	}

	// ---- notices ----

	private List<JsonObject> myNotices(Req r) {
		List<JsonObject> list = mine("notices", r);
		for (int k = list.size() - 1; k >= 0; k--) {
			if (list.get(k).has("deleted")) {
				list.remove(k);
			}
		}
		Collections.reverse(list);
		return list;
	}

	private JsonElement messages(Req r) {
		List<JsonObject> list = myNotices(r);
		String cursor = r.opt("cursor");
		List<JsonObject> shown;
		if (cursor != null) {
			long c = Long.parseLong(cursor);
			shown = new ArrayList<JsonObject>();
			for (JsonObject n : list) {
				if (n.get("id").getAsLong() < c && shown.size() < r.num("pageSize", 50)) {
					shown.add(n);
				}
			}
		} else {
			shown = page(list, r, 50);
		}
		JsonArray data = new JsonArray();
		for (JsonObject n : shown) {
			data.add(n);
		}
		JsonObject v = obj("data", data);
		v.addProperty("cursor", shown.isEmpty() ? 0 : shown.get(shown.size() - 1).get("id").getAsLong());
		return v;
	}

	private JsonElement messageStat(Req r) {
		int unread = 0;
		List<JsonObject> list = myNotices(r);
		for (JsonObject n : list) {
			if (!n.get("read").getAsBoolean()) {
				unread++;
			}
		}
		JsonObject v = obj("total", list.size());
		v.addProperty("unread", unread);
		return v;
	}

	private JsonElement markMessages(Req r, boolean delete) {
		Set<String> ids = new HashSet<String>(Arrays.asList(r.get("ids").split(",")));
		int n = 0;
		for (JsonObject notice : myNotices(r)) {
			if (ids.contains(s(notice, "id"))) {
				notice.addProperty(delete ? "deleted" : "read");
				n++;
			}
		}
		if (n == 0) {
			throw new Fail(1004, "消息不存在");
		}
		return obj("count", n);
	}

	// ---- backlog, objection, lesson plans ----

	private JsonElement pending(Req r) {
		JsonArray courses = new JsonArray();
		for (JsonObject c : mine("pendingCourses", r)) {
			if (!c.has("rejected")) {
				courses.add(c);
			}
		}
		JsonArray changes = new JsonArray();
		for (JsonObject c : mine("changeRecords", r)) {
			if (!c.has("opinion")) {
				changes.add(c);
			}
		}
		JsonObject v = obj("courses", courses);
		v.add("changeRecords", changes);
		return v;
	}

	private JsonObject mineById(Req r, String table, String id, String what) {
		JsonObject o = find(table, "id", id);
		if (o == null || !s(o, "teacherId").equals(r.id())) {
			throw new Fail(1004, what + "不存在");
		}
		return o;
	}

	private JsonElement rejectCourse(Req r) {
		JsonObject c = mineById(r, "pendingCourses", r.get("courseId"), "课程");
		if (c.has("rejected")) {
			throw new Fail(1005, "已提交过异议");
		}
		c.addProperty("rejected", r.get("content"));
		return new JsonObject();
	}

	private JsonElement processChange(Req r) {
		JsonObject c = mineById(r, "changeRecords", r.get("classHourId"), "调课记录");
		if (c.has("opinion")) {
			throw new Fail(1005, "该调课已处理");
		}
		boolean agree = "true".equals(r.get("opinion"));
		c.addProperty("opinion", agree);
		c.addProperty("reason", r.opt("reason") == null ? "" : r.opt("reason"));
		c.addProperty("status", agree ? "已同意" : "已拒绝");
		return new JsonObject();
	}

	private JsonElement editLessonPlan(Req r) {
		JsonObject h = mineById(r, "classHours", r.get("classHourId"), "课时");
		JsonObject plan = new JsonObject();
		plan.addProperty("comment", r.opt("comment") == null ? "" : r.opt("comment"));
		plan.addProperty("task", r.opt("task") == null ? "" : r.opt("task"));
		plan.addProperty("content", r.get("content"));
		h.add("lessPlanInfo", plan);
		h.addProperty("planStatus", 1);
		return new JsonObject();
	}

	// ---- contacts (also used by the chat server) ----

	private JsonObject contactView(JsonObject user) {
		JsonObject v = user.deepCopy();
		v.remove("password");
		v.remove("payPassword");
		v.remove("wallet");
		if (v.has("profile")) {
			JsonObject p = v.remove("profile").getAsJsonObject();
			for (String k : new String[]{"name", "profileImg", "sex"}) {
				v.add(k, p.get(k));
			}
		}
		return v;
	}

	private JsonElement contacts(Req r) {
		boolean black = "3".equals(r.get("type"));
		JsonArray out = new JsonArray();
		for (JsonElement e : db.getAsJsonArray("contacts")) {
			JsonObject c = e.getAsJsonObject();
			if (s(c, "ownerId").equals(r.id()) && c.get("black").getAsBoolean() == black) {
				JsonObject u = user(s(c, "targetId"));
				if (u != null) {
					JsonObject v = contactView(u);
					v.addProperty("contactStatus", black ? 1 : 0);
					out.add(v);
				}
			}
		}
		return out;
	}

	private JsonObject user(String id) {
		JsonObject u = find("students", "id", id);
		return u != null ? u : find("teachers", "id", id);
	}

	public synchronized boolean isBlack(String ownerId, String targetId) {
		JsonObject c = contact(ownerId, targetId);
		return c != null && c.get("black").getAsBoolean();
	}

	public synchronized void setBlack(String ownerId, String targetId, boolean black) {
		JsonObject c = contact(ownerId, targetId);
		if (c == null) {
			c = new JsonObject();
			c.addProperty("ownerId", ownerId);
			c.addProperty("targetId", targetId);
			db.getAsJsonArray("contacts").add(c);
		}
		c.addProperty("black", black);
	}

	private JsonObject contact(String ownerId, String targetId) {
		for (JsonElement e : db.getAsJsonArray("contacts")) {
			JsonObject c = e.getAsJsonObject();
			if (s(c, "ownerId").equals(ownerId) && s(c, "targetId").equals(targetId)) {
				return c;
			}
		}
		return null;
	}

	// ---- helpers ----

	private int nextId() {
		int id = settings.get("nextId").getAsInt();
		settings.addProperty("nextId", id + 1);
		return id;
	}

	private JsonObject find(String table, String field, String value) {
		for (JsonElement e : db.getAsJsonArray(table)) {
			JsonObject o = e.getAsJsonObject();
			if (value != null && value.equals(s(o, field))) {
				return o;
			}
		}
		return null;
	}

	private List<JsonObject> mine(String table, Req r) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : db.getAsJsonArray(table)) {
			if (s(e.getAsJsonObject(), "teacherId").equals(r.id())) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	private static List<JsonObject> page(List<JsonObject> list, Req r, int defSize) {
		int size = Math.max(1, r.num("pageSize", defSize));
		int from = (Math.max(1, r.num("pageNo", 1)) - 1) * size;
		return from >= list.size() ? new ArrayList<JsonObject>() : list.subList(from, Math.min(list.size(), from + size));
	}

	static String s(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static int i(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	private static BigDecimal dec(String s) {
		return s.isEmpty() ? BigDecimal.ZERO.setScale(2) : new BigDecimal(s.replace("+", "")).setScale(2, RoundingMode.HALF_UP);
	}

	private static JsonObject obj(String k, Object v) {
		JsonObject o = new JsonObject();
		o.add(k, v instanceof JsonElement ? (JsonElement) v
				: v instanceof Number ? new JsonPrimitive((Number) v)
				: v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
		return o;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
