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

	private static final Pattern API = Pattern.compile("^/api/(teacher|cbs|student)/v2(/.*?)/?$");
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
			String v = opt(k, null);
			failIf(v == null, 20, "缺少参数: " + k);
			return v;
		}

		String opt(String k, String def) {
			String v = p.get(k);
			return v == null || v.trim().isEmpty() ? def : v.trim();
		}

		int num(String k, int def) {
			try {
				return opt(k, null) == null && def != Integer.MIN_VALUE ? def : Integer.parseInt(get(k));
			} catch (NumberFormatException e) {
				throw new Fail(20, "参数格式错误: " + k);
			}
		}

		int num(String k) {
			return num(k, Integer.MIN_VALUE);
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
		Req r = new Req();
		r.p = StubServers.params(ex, StubServers.readAll(ex.getRequestBody()));
		Matcher m = API.matcher(ex.getRequestURI().getPath());
		String token = ex.getRequestHeaders().getFirst("x-auth-token");
		JsonObject reply;
		int status = 200;
		Map<String, String> headers = new HashMap<String, String>();
		synchronized (this) {
			try {
				failIf(!m.matches(), 404, "接口不存在");
				r.cat = m.group(1);
				r.path = m.group(2);
				if (!PUBLIC.contains(r.path)) {
					r.me = authorize(token, r.cat);
				}
				JsonObject top = new JsonObject();
				reply = envelope(200, "成功", dispatch(r, top));
				if (top.has("x-auth-token")) {
					reply.add("x-auth-token", top.get("x-auth-token"));
					headers.put("x-auth-token", s(top, "x-auth-token"));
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
		StubServers.log(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + shown + " -> " + h.get("code") + " " + s(h, "msg"));
		StubServers.send(ex, status, reply.toString(), headers);
	}

	private JsonObject envelope(int code, String msg, JsonElement b) {
		return o("h", o("code", code, "msg", msg, "time", System.currentTimeMillis()), "b", b == null ? new JsonObject() : b);
	}

	private JsonElement dispatch(Req r, JsonObject top) {
		switch (r.path) {
			case "/login": return login(r, top, false);
			case "/login/withcode": return login(r, top, true);
			case "/sms/getcode": return sendCode(r, false);
			case "/sms/getvoice": return sendCode(r, true);
			case "/apply": return apply(r);
			case "/phone/password": return resetPassword(r);
			case "/password": return changePassword(r);
			case "/info": return profile(r.me);
			case "/info/stat": return stat(r);
			case "/info/check/complete": return checkComplete(r);
			case "/info/nick/edit": return editProfile(r, "nickName", 20);
			case "/info/sign/edit": return editProfile(r, "sign", 100);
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
			case "/sys/trial/price": return o("price", s(settings, "trialPrice"));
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
			case "/wallet/withdraw/config": return o("alipayNotice", settings.get("alipayNotice"), "bankNotice", settings.get("bankNotice"));
			case "/wallet/trans/list": return transByMonth(r);
			case "/account/detail": return transList(r);
			case "/feedback": return feedback(r);
			case "/upload/token": return uploadToken();
			case "/upload/url": return uploadUrl(r);
			case "/messages": return messages(r);
			case "/message/stat": return messageStat(r);
			case "/messages/read": return markMessages(r, "read");
			case "/messages/del": return markMessages(r, "deleted");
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
		failIf(t == null, 10, "请先登录");
		if (t.get("expires").getAsLong() < System.currentTimeMillis()) {
			tokens.remove(token);
			throw new Fail(11, "登录已过期，请重新登录");
		}
		boolean student = "student".equals(s(t, "role"));
		failIf(student != "student".equals(cat), 10, "请先登录");
		return find(student ? "students" : "teachers", "id", s(t, "uid"));
	}

	private JsonElement login(Req r, JsonObject top, boolean withCode) {
		String mobile = r.get("mobile");
		boolean student = "student".equals(r.cat);
		JsonObject acc = find(student ? "students" : "teachers", "mobile", mobile);
		if (withCode) {
			failIf(acc == null, 1003, "该手机号未注册");
			useCode(mobile, "7", r.get("code"));
		} else {
			failIf(acc == null || !s(acc, "password").equals(r.get("password")), 1001, "手机号或密码错误");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		long ttl = Long.getLong("stubs.tokenTtlSeconds", settings.get("tokenTtlSeconds").getAsLong()) * 1000;
		tokens.put(token, o("uid", s(acc, "id"), "role", student ? "student" : "teacher", "expires", System.currentTimeMillis() + ttl));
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
		failIf(!mobile.matches("1[34578]\\d{9}"), 20, "请输入正确的手机号码");
		String table = "1".equals(r.opt("role", "2")) ? "students" : "teachers";
		failIf(("7".equals(type) || "2".equals(type)) && find(table, "mobile", mobile) == null, 1003, "该手机号未注册");
		long now = System.currentTimeMillis();
		long resend = settings.get("codeResendSeconds").getAsLong() * 1000;
		JsonObject c = codes.get(mobile + ":" + type);
		if (c == null || now - c.get("at").getAsLong() >= resend) {
			c = o("code", String.format("%06d", random.nextInt(1000000)), "at", now);
			codes.put(mobile + ":" + type, c);
			// The code only reaches the stub log, while the API this stands in for sends it to the
			// phone by SMS or voice call.
			StubServers.log((voice ? "VOICE" : "SMS") + " code for " + mobile + " (type " + type + "): " + s(c, "code"));
		}
		return o("expire", (c.get("at").getAsLong() + resend - now + 999) / 1000);
	}

	private void useCode(String mobile, String type, String code) {
		JsonObject c = codes.get(mobile + ":" + type);
		long ttl = settings.get("codeTtlSeconds").getAsLong() * 1000;
		failIf(c == null || !s(c, "code").equals(code) || c.get("at").getAsLong() + ttl < System.currentTimeMillis(), 1002, "验证码错误或已过期");
		codes.remove(mobile + ":" + type);
	}

	private JsonElement apply(Req r) {
		String mobile = r.get("mobile");
		JsonObject a = o("id", nextId(), "mobile", mobile, "name", r.get("name"), "subject", r.get("subject"), "createTime", now());
		failIf(find("teachers", "mobile", mobile) != null, 1016, "账号已存在");
		failIf(find("applications", "mobile", mobile) != null, 1079, "已提交过入驻申请");
		useCode(mobile, "6", r.get("code"));
		db.getAsJsonArray("applications").add(a);
		return new JsonObject();
	}

	private JsonElement resetPassword(Req r) {
		JsonObject acc = find("teachers", "mobile", r.get("mobile"));
		failIf(acc == null, 1003, "该手机号未注册");
		failIf(!r.get("password").matches(PASSWORD), 20, "密码为6-20位字母、数字或符号");
		useCode(r.get("mobile"), "2", r.get("code"));
		acc.addProperty("password", r.get("password"));
		return new JsonObject();
	}

	private JsonElement changePassword(Req r) {
		failIf(!s(r.me, "password").equals(r.get("password")), 1001, "原密码错误");
		failIf(!r.get("newpassword").matches(PASSWORD), 20, "密码为6-20位字母、数字或符号");
		r.me.addProperty("password", r.get("newpassword"));
		return new JsonObject();
	}

	// ---- profile ----

	private JsonObject profile(JsonObject acc) {
		JsonObject p = acc.getAsJsonObject("profile").deepCopy();
		p.add("id", acc.get("id"));
		p.add("mobile", acc.get("mobile"));
		return p;
	}

	private JsonObject me(Req r) {
		return r.me.getAsJsonObject("profile");
	}

	private JsonElement checkComplete(Req r) {
		JsonObject p = me(r);
		boolean complete = !s(p, "profileImg").isEmpty() && !s(p, "sign").isEmpty() && !s(p, "nickName").isEmpty()
				&& p.getAsJsonObject("teacherDes").getAsJsonArray("experience").size() > 0;
		return o("flag", complete);
	}

	private JsonElement editProfile(Req r, String field, int max) {
		String v = r.get(field);
		failIf(v.length() > max, 20, "内容不能超过" + max + "个字");
		me(r).addProperty(field, v);
		return new JsonObject();
	}

	private JsonArray desList(Req r, String type) {
		return me(r).getAsJsonObject("teacherDes").getAsJsonArray("2".equals(type) ? "achievement" : "experience");
	}

	private JsonObject fillDes(Req r, JsonObject item) {
		String start = r.get("startTime");
		String end = r.opt("endTime", "");
		failIf(!end.isEmpty() && end.compareTo(start) < 0, 20, "结束时间不能早于开始时间");
		item.addProperty("description", r.get("des"));
		item.addProperty("startTime", start);
		item.addProperty("endTime", end);
		item.addProperty("orderNum", r.num("orderNum", 1));
		return item;
	}

	private JsonElement addDes(Req r) {
		String type = r.get("type");
		failIf(!"1".equals(type) && !"2".equals(type), 20, "参数格式错误: type");
		int id = nextId();
		desList(r, type).add(fillDes(r, o("id", String.valueOf(id), "type", Integer.parseInt(type))));
		return o("id", id);
	}

	private JsonObject findDes(Req r) {
		for (String type : new String[]{"1", "2"}) {
			for (JsonElement e : desList(r, type)) {
				if (s(e.getAsJsonObject(), "id").equals(r.get("id"))) {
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
		JsonArray old = me(r).getAsJsonArray("pics");
		JsonArray pics = new JsonArray();
		for (String name : r.opt("uri", "").split(",")) {
			if (name.trim().isEmpty()) {
				continue;
			}
			JsonObject pic = null;
			for (JsonElement e : old) {
				pic = s(e.getAsJsonObject(), "url").endsWith("/" + name.trim()) ? e.getAsJsonObject() : pic;
			}
			failIf(pic == null && !files.hasFile(name.trim()), 1004, "图片不存在: " + name);
			pics.add(pic != null ? pic : o("id", nextId(), "url", files.url(name.trim())));
		}
		me(r).add("pics", pics);
		return o("pics", pics);
	}

	private JsonElement editAvatar(Req r) {
		String uri = r.get("uri");
		failIf(!files.hasFile(uri), 1004, "图片不存在: " + uri);
		me(r).addProperty("profileImg", files.url(uri));
		return o("url", files.url(uri));
	}

	// ---- courses ----

	private JsonObject myCourse(Req r, String csid) {
		JsonObject c = find("courses", "id", csid);
		failIf(c == null || c.has("deleted") || !s(c, "teacherId").equals(r.id()), 1004, "课程不存在");
		return c;
	}

	private List<JsonObject> ordersOf(String csid) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject o : rows("orders")) {
			if (csid == null || s(o, "csid").equals(csid)) {
				list.add(0, o);
			}
		}
		return list;
	}

	private JsonElement courseList(Req r) {
		JsonArray data = new JsonArray();
		for (JsonObject c : page(mine("courses", r), r, 15)) {
			JsonObject v = pick(c, "id", "courseId", "name", "title", "teachMode", "status", "courseLevel", "classPrice");
			v.addProperty("orderPaied", ordersOf(s(c, "id")).size());
			data.add(v);
		}
		return o("data", data);
	}

	private JsonElement courseStatus(Req r, int from, int to) {
		JsonObject c = myCourse(r, r.get("csid"));
		failIf(i(c, "status") != from, 1005, "课程当前状态不能进行此操作");
		c.addProperty("status", to);
		return new JsonObject();
	}

	private JsonElement deleteCourse(Req r) {
		JsonObject c = myCourse(r, r.get("csid"));
		for (JsonObject o : ordersOf(s(c, "id"))) {
			failIf(i(o, "displayStatus") != 3, 1005, "该课程还有进行中的订单，不能删除");
		}
		c.addProperty("deleted", true);
		return new JsonObject();
	}

	private JsonElement applyCourse(Req r) {
		JsonObject t = findTemplate(r.get("courseId"));
		failIf(t == null, 1004, "课程模板不存在");
		String csid = r.opt("csid", null);
		JsonObject c = csid == null ? o("teacherId", r.me.get("id"), "createTime", now()) : myCourse(r, csid);
		BigDecimal price = r.money("classPrice");
		failIf(price.signum() <= 0, 20, "请输入正确的单价");
		int mode = r.num("teachMode");
		failIf(mode < 1 || mode > 3, 20, "参数格式错误: teachMode");
		JsonArray packs;
		try {
			packs = JsonParser.parseString(r.get("classPacks")).getAsJsonArray();
		} catch (RuntimeException e) {
			throw new Fail(20, "参数格式错误: classPacks");
		}
		for (JsonElement e : packs) {
			failIf(i(e.getAsJsonObject(), "classNum") <= 0, 20, "请填写课时包上课次数");
			if (i(e.getAsJsonObject(), "id") == 0) {
				e.getAsJsonObject().addProperty("id", nextId());
			}
		}
		if (csid == null) {
			c.addProperty("id", nextId());
			db.getAsJsonArray("courses").add(c);
		}
		for (Map.Entry<String, JsonElement> e : pick(t, "name", "courseLevel", "suitPerson", "classHourTime", "remark", "imgUrl").entrySet()) {
			c.add(e.getKey(), e.getValue());
		}
		String trial = r.opt("provideTrial", "false");
		for (Map.Entry<String, JsonElement> e : o("courseId", t.get("id"), "title", r.opt("title", ""), "classPrice", price.toPlainString(),
				"teachMode", mode, "teachArea", r.opt("teachArea", ""), "teachAreaName", areaNames(r.opt("teachArea", "")),
				"teachPlace", r.opt("teachPlace", ""), "lat", Double.parseDouble(r.opt("lat", "0")), "lon", Double.parseDouble(r.opt("lon", "0")),
				"provideTrial", "true".equals(trial), "trialPrice", "true".equals(trial) ? s(settings, "trialPrice") : "",
				"teachPlan", r.get("teachPlan"), "teachStyle", r.opt("teachStyle", ""), "classPacks", packs,
				"status", settings.get("newCourseStatus"), "cause", "").entrySet()) {
			c.add(e.getKey(), e.getValue());
		}
		return o("id", c.get("id"));
	}

	private String areaNames(String ids) {
		Set<String> all = new HashSet<String>();
		JsonObject city = db.getAsJsonArray("areas").get(0).getAsJsonObject().getAsJsonArray("areas").get(0).getAsJsonObject();
		for (JsonElement e : city.getAsJsonArray("areas")) {
			all.add(s(e.getAsJsonObject(), "id"));
		}
		if (new HashSet<String>(Arrays.asList(ids.replace(" ", "").split(","))).equals(all)) {
			return "全部";
		}
		List<String> names = new ArrayList<String>();
		for (String id : ids.split(",")) {
			String name = areaName(db.getAsJsonArray("areas"), id.trim());
			if (name != null) {
				names.add(name);
			}
		}
		return String.join("、", names);
	}

	private String areaName(JsonArray areas, String id) {
		for (JsonElement e : areas) {
			JsonObject a = e.getAsJsonObject();
			String n = s(a, "id").equals(id) ? s(a, "name") : a.has("areas") ? areaName(a.getAsJsonArray("areas"), id) : null;
			if (n != null) {
				return n;
			}
		}
		return null;
	}

	private JsonObject findTemplate(String id) {
		for (JsonObject s : rows("subjects")) {
			for (JsonElement l : s.getAsJsonArray("courseLevels")) {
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
		for (JsonElement mine : me(r).getAsJsonArray("subject")) {
			JsonObject s = find("subjects", "id", s(mine.getAsJsonObject(), "id"));
			if (s != null) {
				JsonArray levels = new JsonArray();
				for (JsonElement l : s.getAsJsonArray("courseLevels")) {
					levels.add(pick(l.getAsJsonObject(), "courseLevel"));
				}
				out.add(o("id", s.get("id"), "name", s.get("name"), "courseLevels", levels));
			}
		}
		return out;
	}

	private JsonElement template(Req r) {
		JsonObject s = find("subjects", "id", r.get("subjectId"));
		int level = r.num("courseLevel");
		for (JsonElement l : s == null ? new JsonArray() : s.getAsJsonArray("courseLevels")) {
			if (i(l.getAsJsonObject(), "courseLevel") == level) {
				return l.getAsJsonObject().getAsJsonObject("template");
			}
		}
		throw new Fail(1004, "没有该科目阶段的课程");
	}

	private JsonElement courseNames(Req r) {
		JsonArray out = new JsonArray();
		for (JsonObject c : mine("courses", r)) {
			out.add(pick(c, "id", "name"));
		}
		return out;
	}

	// ---- orders ----

	private JsonObject courseOf(JsonObject order) {
		return find("courses", "id", s(order, "csid"));
	}

	private JsonObject myOrder(Req r) {
		JsonObject o = find("orders", "id", r.get("orderId"));
		failIf(o == null || !r.id().equals(s(courseOf(o), "teacherId")), 1004, "订单不存在");
		return o;
	}

	private JsonObject orderView(JsonObject o) {
		JsonObject v = o.deepCopy();
		JsonObject st = find("students", "id", s(o, "studentId"));
		v.addProperty("status", i(o, "displayStatus"));
		v.add("course", pick(courseOf(o), "id", "courseId", "name", "title", "teachMode", "classPrice"));
		v.add("student", st == null ? JsonNull.INSTANCE : contactView(st));
		return v;
	}

	private JsonElement orderList(Req r) {
		String csid = r.opt("csid", r.opt("courseId", null));
		int status = r.num("status", 0);
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject o : ordersOf(csid)) {
			int ds = i(o, "displayStatus");
			if (s(courseOf(o), "teacherId").equals(r.id()) && (status == 0 || (status == 1) == (ds != 3))) {
				list.add(o);
			}
		}
		JsonArray data = new JsonArray();
		for (JsonObject o : page(list, r, 15)) {
			data.add(orderView(o));
		}
		return o("data", data);
	}

	private BigDecimal perClass(JsonObject o) {
		BigDecimal paid = dec(s(o, "cashPaied")).add(dec(s(o, "voucherPaied")));
		BigDecimal ratio = find("teachers", "id", s(courseOf(o), "teacherId")).getAsJsonObject("profile").get("shareRatio").getAsBigDecimal();
		return paid.multiply(ratio).divide(new BigDecimal(100 * Math.max(1, i(o, "classNum"))), 2, RoundingMode.HALF_UP);
	}

	private JsonElement confirmClass(Req r) {
		JsonObject o = myOrder(r);
		int no = r.num("classNo");
		int confirmed = i(o, "confirmedClassNum");
		int num = i(o, "classNum");
		boolean prepay = o.get("prepay").getAsBoolean();
		String plan = r.opt("classplan", null);
		failIf(i(o, "displayStatus") != 1, 1005, "订单当前状态不能确认上课");
		failIf(no != confirmed + 1 || no > num, 1005, "请确认第" + (confirmed + 1) + "节课");
		failIf(!prepay && i(o, "closedClassNum") != confirmed, 1005, "上一节课学员尚未支付");
		failIf(no == 1 && num > 1 && plan == null, 20, "请填写教学计划");
		if (plan != null) {
			o.addProperty("classPlan", plan);
		}
		o.getAsJsonArray("classConfirms").add(o("classNo", no, "status", prepay ? 4 : 1, "payTime", prepay ? now() : ""));
		o.addProperty("confirmedClassNum", no);
		if (prepay) {
			o.addProperty("closedClassNum", no);
			pay(r.me, perClass(o), "课时费", "订单" + s(o, "orderNo") + " 第" + no + "节课");
			o.addProperty("displayStatus", no == num ? 3 : 1);
		}
		return o("confirmedClassNum", no);
	}

	private JsonElement refund(Req r) {
		JsonObject o = myOrder(r);
		failIf(i(o, "displayStatus") != 1, 1005, "订单当前状态不能申请退课");
		o.add("refundInfo", o("stuApply", false, "cause", r.get("cause"), "status", 1));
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
		db.getAsJsonArray("transactions").add(o("id", nextId(), "teacherId", teacher.get("id"),
				"amount", (amount.signum() > 0 ? "+" : "") + amount.toPlainString(), "transTypeDesc", desc,
				"remark", remark, "createTime", now(), "after", balance.toPlainString()));
	}

	private JsonElement wallet(Req r) {
		JsonObject w = r.me.getAsJsonObject("wallet").deepCopy();
		BigDecimal expected = BigDecimal.ZERO.setScale(2);
		for (JsonObject o : ordersOf(null)) {
			if (r.id().equals(s(courseOf(o), "teacherId")) && i(o, "displayStatus") == 1) {
				expected = expected.add(perClass(o).multiply(new BigDecimal(i(o, "classNum") - i(o, "confirmedClassNum"))));
			}
		}
		w.addProperty("expectedIncome", expected.toPlainString());
		return w;
	}

	private JsonElement stat(Req r) {
		int orders = 0;
		int classes = 0;
		for (JsonObject o : ordersOf(null)) {
			if (r.id().equals(s(courseOf(o), "teacherId"))) {
				orders++;
				classes += i(o, "confirmedClassNum");
			}
		}
		return o("orderCount", orders, "classFinished", classes,
				"earn", dec(s(r.me.getAsJsonObject("wallet"), "totalIncome")).intValue());
	}

	private JsonElement walletInfo(Req r) {
		JsonObject w = r.me.getAsJsonObject("wallet");
		return o("id", w.get("id"), "alipayAccount", s(w, "aliPayAccount"), "bankInfo", w.get("bankInfo"));
	}

	private JsonObject checkPayPassword(Req r) {
		String pw = r.opt("payPassword", null);
		failIf(pw != null && !pw.equals(s(r.me, "payPassword")), 1007, "支付密码错误");
		return r.me.getAsJsonObject("wallet");
	}

	private JsonElement addCard(Req r) {
		JsonObject bank = find("banks", "id", r.get("bankId"));
		String no = r.get("bankNo").replace(" ", "");
		failIf(bank == null, 1004, "银行不存在");
		failIf(!no.matches("\\d{12,19}"), 20, "请输入正确的银行卡号");
		JsonObject card = o("id", nextId(), "bankId", bank.get("id"), "bankName", bank.get("bankName"),
				"logoUrl", bank.get("logoUrl"), "bankNo", no, "branch", r.opt("branch", ""));
		checkPayPassword(r).add("bankInfo", card);
		return card;
	}

	private JsonElement addAlipay(Req r) {
		checkPayPassword(r).addProperty("aliPayAccount", r.get("alipayAccount"));
		return new JsonObject();
	}

	private JsonElement deleteAccount(Req r) {
		JsonObject w = checkPayPassword(r);
		if ("1".equals(r.opt("Type", null))) {
			failIf(s(w, "aliPayAccount").isEmpty(), 1004, "未绑定支付宝账号");
			w.addProperty("aliPayAccount", "");
		} else {
			failIf(w.get("bankInfo").isJsonNull(), 1004, "未绑定银行卡");
			w.add("bankInfo", JsonNull.INSTANCE);
		}
		return new JsonObject();
	}

	private JsonElement withdraw(Req r) {
		JsonObject w = checkPayPassword(r);
		BigDecimal amount = r.money("amount");
		boolean alipay = "1".equals(r.opt("type", null));
		failIf(amount.signum() <= 0, 20, "请输入有效金额");
		failIf(alipay ? s(w, "aliPayAccount").isEmpty() : w.get("bankInfo").isJsonNull(), 1005, alipay ? "请先绑定支付宝账号" : "请先绑定银行卡");
		failIf(amount.compareTo(dec(s(w, "balance"))) > 0, 1006, "账户余额不足");
		pay(r.me, amount.negate(), "提现", alipay ? "提现到支付宝" : "提现到银行卡");
		return o("balance", s(w, "balance"));
	}

	private JsonElement transList(Req r) {
		JsonArray data = new JsonArray();
		for (JsonObject t : page(mine("transactions", r), r, 20)) {
			JsonObject v = t.deepCopy();
			v.add("balance", t.get("amount"));
			data.add(v);
		}
		return o("data", data);
	}

	private JsonElement transByMonth(Req r) {
		Map<String, JsonArray> months = new LinkedHashMap<String, JsonArray>();
		for (JsonObject t : mine("transactions", r)) {
			String month = s(t, "createTime").substring(0, 7);
			if (!months.containsKey(month)) {
				months.put(month, new JsonArray());
			}
			months.get(month).add(t);
		}
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (Map.Entry<String, JsonArray> e : months.entrySet()) {
			all.add(o("time", e.getKey(), "detail", e.getValue()));
		}
		JsonArray data = new JsonArray();
		for (JsonObject m : page(all, r, 15)) {
			data.add(m);
		}
		return o("data", data);
	}

	// ---- feedback, uploads ----

	private JsonElement feedback(Req r) {
		String content = r.opt("content", null);
		failIf(content == null, 20, "请输入反馈内容");
		JsonObject f = o("id", nextId(), "teacherId", r.me.get("id"), "content", content, "createTime", now());
		db.getAsJsonArray("feedback").add(f);
		return o("id", f.get("id"));
	}

	private JsonElement uploadToken() {
		JsonArray a = new JsonArray();
		a.add(o("uploadToken", files.makeToken()));
		return a;
	}

	private JsonElement uploadUrl(Req r) {
		failIf(!files.hasFile(r.get("token")), 1004, "文件不存在");
		return o("url", files.url(r.get("token")));
	}

	// ---- notices ----

	private JsonElement messages(Req r) {
		List<JsonObject> shown = new ArrayList<JsonObject>();
		String cursor = r.opt("cursor", null);
		if (cursor == null) {
			shown = page(mine("notices", r), r, 50);
		} else {
			for (JsonObject n : mine("notices", r)) {
				if (n.get("id").getAsLong() < Long.parseLong(cursor) && shown.size() < r.num("pageSize", 50)) {
					shown.add(n);
				}
			}
		}
		JsonArray data = new JsonArray();
		for (JsonObject n : shown) {
			data.add(n);
		}
		return o("data", data, "cursor", shown.isEmpty() ? (cursor == null ? 0 : Long.parseLong(cursor)) : shown.get(shown.size() - 1).get("id").getAsLong());
	}

	private JsonElement messageStat(Req r) {
		int unread = 0;
		List<JsonObject> list = mine("notices", r);
		for (JsonObject n : list) {
			unread += n.get("read").getAsBoolean() ? 0 : 1;
		}
		return o("total", list.size(), "unread", unread);
	}

	private JsonElement markMessages(Req r, String flag) {
		Set<String> ids = new HashSet<String>(Arrays.asList(r.get("ids").split(",")));
		int n = 0;
		for (JsonObject notice : mine("notices", r)) {
			if (ids.contains(s(notice, "id"))) {
				notice.addProperty(flag, true);
				n++;
			}
		}
		failIf(n == 0, 1004, "消息不存在");
		return o("count", n);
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
		return o("courses", courses, "changeRecords", changes);
	}

	private JsonObject mineById(Req r, String table, String id, String what) {
		JsonObject o = find(table, "id", id);
		failIf(o == null || !s(o, "teacherId").equals(r.id()), 1004, what + "不存在");
		return o;
	}

	private JsonElement rejectCourse(Req r) {
		JsonObject c = mineById(r, "pendingCourses", r.get("courseId"), "课程");
		failIf(c.has("rejected"), 1005, "已提交过异议");
		c.addProperty("rejected", r.get("content"));
		return new JsonObject();
	}

	private JsonElement processChange(Req r) {
		JsonObject c = mineById(r, "changeRecords", r.get("classHourId"), "调课记录");
		failIf(c.has("opinion"), 1005, "该调课已处理");
		boolean agree = "true".equals(r.get("opinion"));
		c.addProperty("opinion", agree);
		c.addProperty("reason", r.opt("reason", ""));
		c.addProperty("status", agree ? "已同意" : "已拒绝");
		return new JsonObject();
	}

	private JsonElement editLessonPlan(Req r) {
		JsonObject h = mineById(r, "classHours", r.get("classHourId"), "课时");
		h.add("lessPlanInfo", o("comment", r.opt("comment", ""), "task", r.opt("task", ""), "content", r.get("content")));
		h.addProperty("planStatus", 1);
		return new JsonObject();
	}

	// ---- contacts (also used by the chat server) ----

	private JsonObject contactView(JsonObject user) {
		JsonObject v = user.deepCopy();
		v.remove("password");
		v.remove("payPassword");
		v.remove("wallet");
		JsonElement p = v.remove("profile");
		if (p != null) {
			for (Map.Entry<String, JsonElement> e : pick(p.getAsJsonObject(), "name", "profileImg", "sex").entrySet()) {
				v.add(e.getKey(), e.getValue());
			}
		}
		return v;
	}

	private JsonElement contacts(Req r) {
		boolean black = "3".equals(r.get("type"));
		JsonArray out = new JsonArray();
		for (JsonObject c : rows("contacts")) {
			JsonObject u = find("students", "id", s(c, "targetId"));
			u = u != null ? u : find("teachers", "id", s(c, "targetId"));
			if (s(c, "ownerId").equals(r.id()) && c.get("black").getAsBoolean() == black && u != null) {
				JsonObject v = contactView(u);
				v.addProperty("contactStatus", black ? 1 : 0);
				out.add(v);
			}
		}
		return out;
	}

	public synchronized boolean isBlack(String ownerId, String targetId) {
		JsonObject c = contact(ownerId, targetId);
		return c != null && c.get("black").getAsBoolean();
	}

	public synchronized void setBlack(String ownerId, String targetId, boolean black) {
		JsonObject c = contact(ownerId, targetId);
		if (c == null) {
			c = o("ownerId", ownerId, "targetId", targetId);
			db.getAsJsonArray("contacts").add(c);
		}
		c.addProperty("black", black);
	}

	private JsonObject contact(String ownerId, String targetId) {
		for (JsonObject c : rows("contacts")) {
			if (s(c, "ownerId").equals(ownerId) && s(c, "targetId").equals(targetId)) {
				return c;
			}
		}
		return null;
	}

	// ---- helpers ----

	private static void failIf(boolean condition, int code, String msg) {
		if (condition) {
			throw new Fail(code, msg);
		}
	}

	private int nextId() {
		int id = settings.get("nextId").getAsInt();
		settings.addProperty("nextId", id + 1);
		return id;
	}

	private List<JsonObject> rows(String table) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : db.getAsJsonArray(table)) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	private JsonObject find(String table, String field, String value) {
		for (JsonObject o : rows(table)) {
			if (value != null && value.equals(s(o, field))) {
				return o;
			}
		}
		return null;
	}

	/** The teacher's rows of a table, newest first, without deleted ones. */
	private List<JsonObject> mine(String table, Req r) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject o : rows(table)) {
			if (s(o, "teacherId").equals(r.id()) && !o.has("deleted")) {
				list.add(0, o);
			}
		}
		return list;
	}

	private static List<JsonObject> page(List<JsonObject> list, Req r, int defSize) {
		int size = Math.max(1, r.num("pageSize", defSize));
		int from = (Math.max(1, r.num("pageNo", 1)) - 1) * size;
		return from >= list.size() ? new ArrayList<JsonObject>() : list.subList(from, Math.min(list.size(), from + size));
	}

	private static JsonObject pick(JsonObject from, String... keys) {
		JsonObject v = new JsonObject();
		for (String k : keys) {
			v.add(k, from.get(k));
		}
		return v;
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
		return (s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.replace("+", ""))).setScale(2, RoundingMode.HALF_UP);
	}

	/** A JSON object from key, value pairs. */
	static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int k = 0; k < kv.length; k += 2) {
			Object v = kv[k + 1];
			o.add((String) kv[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
					: v instanceof Number ? new JsonPrimitive((Number) v)
					: v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
		}
		return o;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
