/*
 * Back-end replacement server: a stand-in for the app's own server, which can't be had. JDK only
 * (com.sun.net.httpserver), listening on loopback. It serves every call the app makes: accounts,
 * sessions (cookie HSSID), verification codes, profiles,
 * interests, photos and life posts with uploaded files, comments, likes, favorites, follows and
 * friends, push messages, certification, advice, friend search, city data, and the mailbox of the
 * chat SDK replacement. Answers are {"ecd":0,"msg":"","result":...}; errors have ecd != 0 and a msg.
 * Data lives in memory; uploaded files go under the data dir and are served at /files/<name>.
 */
package com.syroto.hobbysocial.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Backend {
	static final String COOKIE = "HSSID";
	private static final int ERR = 1, NOT_LOGGED_IN = 2, NOT_FOUND = 3, ELSEWHERE = 4;

	private final HttpServer server;
	private final File dataDir;
	private final Store st = new Store();

	private Backend(int port, File dataDir) throws IOException {
		this.dataDir = dataDir;
		dataDir.mkdirs();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::serve);
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.start();
	}

	/** Starts the server on 127.0.0.1 (port 0 = a free port), files under target/backend-data. */
	public static Backend start(int port) throws IOException {
		return start(port, new File("target/backend-data"));
	}

	public static Backend start(int port, File dataDir) throws IOException {
		return new Backend(port, dataDir);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
	}

	/** Arguments: [port (default 8086)] [data dir (default target/backend-data)]. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
		File dir = new File(args.length > 1 ? args[1] : "target/backend-data");
		Backend b = start(port, dir);
		System.out.println("backend listening on 127.0.0.1:" + b.getPort() + ", files in " + dir.getAbsolutePath());
	}

	static final class ApiError extends RuntimeException {
		final int ecd;

		ApiError(int ecd, String msg) {
			super(msg);
			this.ecd = ecd;
		}
	}

	/** One request: path segments, the envelope's base/req, the session user and an uploaded file. */
	static final class Call {
		String method, host;
		String[] seg;
		Map<String, Object> base = new HashMap<String, Object>(), req = new HashMap<String, Object>();
		Store.User me;
		byte[] file;
		String setCookie;

		String seg(int i) {
			return i < seg.length ? seg[i] : "";
		}

		int segInt(int i, int dflt) {
			try {
				return Integer.parseInt(seg(i));
			} catch (NumberFormatException e) {
				return dflt;
			}
		}

		String str(String k) {
			Object v = req.get(k);
			if (v == null) return null;
			if (v instanceof Double && (Double) v == Math.rint((Double) v)) return Long.toString(((Double) v).longValue());
			if (v instanceof Map) return String.valueOf(((Map<?, ?>) v).get("id"));
			return v.toString();
		}

		String need(String k) {
			String v = str(k);
			if (v == null || v.trim().isEmpty()) throw new ApiError(ERR, "参数错误: " + k);
			return v.trim();
		}

		List<Integer> ints(String k) {
			List<Integer> l = new ArrayList<Integer>();
			Object v = req.get(k);
			if (v instanceof List) for (Object o : (List<?>) v) l.add(toInt(o));
			return l;
		}

		Store.User me() {
			if (me == null) throw new ApiError(NOT_LOGGED_IN, "请先登录");
			return me;
		}
	}

	static int toInt(Object o) {
		if (o instanceof Number) return ((Number) o).intValue();
		try {
			return o == null ? 0 : Integer.parseInt(o.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// ---------------------------------------------------------------- transport

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/files/")) {
				serveFile(ex, path.substring(7));
				return;
			}
			Call c = new Call();
			c.method = ex.getRequestMethod();
			c.host = ex.getRequestHeaders().getFirst("Host");
			if (c.host == null) c.host = "127.0.0.1:" + getPort();
			List<String> segs = new ArrayList<String>();
			for (String s : path.split("/")) if (!s.isEmpty()) segs.add(s);
			c.seg = segs.toArray(new String[0]);
			readInput(ex, c);
			Map<String, Object> out;
			try {
				Object result;
				synchronized (st) {
					c.me = sessionUser(ex);
					result = route(c);
				}
				out = Json.obj("ecd", 0, "msg", "", "result", result);
			} catch (ApiError e) {
				out = Json.obj("ecd", e.ecd, "msg", e.getMessage(), "result", null);
			} catch (RuntimeException e) {
				out = Json.obj("ecd", ERR, "msg", "请求错误: " + e, "result", null);
			}
			if (c.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + c.setCookie + "; Path=/");
			send(ex, 200, "application/json; charset=UTF-8", Json.write(out).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream os = ex.getResponseBody();
			os.write(body);
		}
		ex.close();
	}

	private void serveFile(HttpExchange ex, String name) throws IOException {
		File f = new File(dataDir, name);
		if (!name.matches("[A-Za-z0-9._-]+") || !f.isFile()) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
				: "application/octet-stream";
		send(ex, 200, type, Files.readAllBytes(f.toPath()));
	}

	private Store.User sessionUser(HttpExchange ex) {
		List<String> cookies = ex.getRequestHeaders().get("Cookie");
		if (cookies == null) return null;
		for (String header : cookies) {
			for (String part : header.split("[;,]")) {
				String p = part.trim();
				if (p.startsWith(COOKIE + "=")) {
					Integer uid = st.sessions.get(p.substring(COOKIE.length() + 1).trim());
					if (uid != null) return st.users.get(uid);
				}
			}
		}
		return null;
	}

	/**
	 * Reads the envelope {"base":{...},"req":{...}} wherever the app put it: after "token=...&" in
	 * the query (raw or percent-encoded JSON, or form fields base/req), in a JSON body, in form
	 * fields, or in multipart text parts. A JSON body without base/req is taken as req itself (the
	 * /im calls). The multipart part "file" (or a raw non-text body) is the upload. The token is
	 * not checked.
	 */
	private static void readInput(HttpExchange ex, Call c) throws IOException {
		String q = ex.getRequestURI().getRawQuery();
		if (q != null) {
			int amp = q.indexOf('&');
			String rest = q.startsWith("token=") ? (amp < 0 ? "" : q.substring(amp + 1)) : q;
			takeText(c, rest, true);
		}
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
		byte[] body = bo.toByteArray();
		if (body.length == 0) return;
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		type = type == null ? "" : type.toLowerCase();
		if (type.startsWith("multipart/")) {
			int b = type.indexOf("boundary=");
			String boundary = ex.getRequestHeaders().getFirst("Content-Type").substring(b + 9).replace("\"", "").split(";")[0].trim();
			readMultipart(c, body, boundary);
		} else if (type.startsWith("image/") || type.startsWith("application/octet-stream")) {
			c.file = body;
		} else {
			takeText(c, new String(body, StandardCharsets.UTF_8), false);
		}
	}

	@SuppressWarnings("unchecked")
	private static void takeText(Call c, String s, boolean encoded) {
		s = s.trim();
		if (s.isEmpty()) return;
		try {
			if (s.startsWith("%7B") || s.startsWith("%7b")) s = URLDecoder.decode(s, "UTF-8");
			else if (s.startsWith("{") && encoded) s = pctDecode(s);
			if (s.startsWith("{")) {
				Map<String, Object> m = (Map<String, Object>) Json.parse(s);
				if (m.containsKey("base") || m.containsKey("req")) {
					takeEnvelopePart(c, "base", m.get("base"));
					takeEnvelopePart(c, "req", m.get("req"));
				} else {
					c.req.putAll(m);
				}
				return;
			}
			for (String kv : s.split("&")) {
				int eq = kv.indexOf('=');
				if (eq < 0) continue;
				String k = URLDecoder.decode(kv.substring(0, eq), "UTF-8"), v = URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
				if (k.equals("base") || k.equals("req")) takeEnvelopePart(c, k, v);
				else c.req.put(k, v);
			}
		} catch (IOException | IllegalArgumentException | ClassCastException e) {
			throw new ApiError(ERR, "请求格式错误");
		}
	}

	@SuppressWarnings("unchecked")
	private static void takeEnvelopePart(Call c, String key, Object v) {
		if (v instanceof String) v = ((String) v).trim().isEmpty() ? null : Json.parse((String) v);
		if (v instanceof Map) (key.equals("base") ? c.base : c.req).putAll((Map<String, Object>) v);
	}

	private static String pctDecode(String s) {
		if (s.indexOf('%') < 0) return s;
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < b.length; i++) {
			if (b[i] == '%' && i + 2 < b.length) {
				o.write(Integer.parseInt(new String(b, i + 1, 2, StandardCharsets.US_ASCII), 16));
				i += 2;
			} else {
				o.write(b[i]);
			}
		}
		return new String(o.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void readMultipart(Call c, byte[] body, String boundary) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, delim, start);
			if (headEnd < 0 || next < 0) break;
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int dataEnd = next - 2; // the CRLF before the next boundary
			byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
			System.arraycopy(body, headEnd + 4, data, 0, data.length);
			String name = "";
			int n = head.indexOf("name=\"");
			if (n >= 0) name = head.substring(n + 6, head.indexOf('"', n + 6));
			if (head.contains("filename=") || name.equals("file")) {
				if (c.file == null || name.equals("file")) c.file = data;
			} else {
				takeText(c, name + "=" + urlEncode(new String(data, StandardCharsets.UTF_8)), false);
			}
			pos = next;
		}
	}

	private static String urlEncode(String s) {
		try {
			return java.net.URLEncoder.encode(s, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int indexOf(byte[] a, byte[] p, int from) {
		outer:
		for (int i = from; i <= a.length - p.length; i++) {
			for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
			return i;
		}
		return -1;
	}

	// ---------------------------------------------------------------- routes

	private Object route(Call c) throws IOException {
		String key = c.seg(0) + "/" + c.seg(1);
		switch (key) {
			// accounts
			case "user/getVCode": return getVCode(c);
			case "test/vcode": return testVCode(c);
			case "user/preCheck": return preCheck(c);
			case "user/reg": return register(c);
			case "user/login": return login(c);
			case "user/findPassword": return findPassword(c);
			case "user/updatePassword": return updatePassword(c);
			// profiles
			case "user/myInfo": return myInfo(c);
			case "friend/info": return friendInfo(c);
			case "user/updInfo":
			case "user/updImportantInfo": return updInfo(c);
			case "user/avatar": return avatar(c);
			case "user/interest": return interests(c.me);
			case "user/updateInterests": return updateInterests(c);
			case "user/accountHistory": return accountHistory(c);
			case "app/dim": return dim(c);
			case "app/advice": return advice(c);
			case "test/advice": return testAdvice(c);
			// certification
			case "user/myCertInfo": return myCertInfo(c);
			case "user/uplCertImg": return uploadCertImg(c);
			case "user/updCertInfo": return updCertInfo(c);
			case "test/cert": return testCert(c);
			// photos and life posts
			case "media/upload": return upload(c);
			case "pic/publish": return publish(c, 1);
			case "life/publish": return publish(c, 3);
			case "pic/getUserPics": return userPics(c);
			case "pic/getUserFavs": return userFavs(c);
			case "pic/perfect": return perfect(c);
			case "pic/view":
			case "life/view": return view(c);
			case "pic/getUserGallery": return gallery(c);
			case "life/getUserLife": return userLife(c);
			case "pic/del":
			case "life/del": return deletePost(c);
			case "pic/addFav": return addFav(c);
			case "pic/delFav": return delFav(c);
			case "userLike/add": return addLike(c);
			// comments
			case "comment/lists": return commentList(c);
			case "comment/add": return addComment(c, false);
			case "comment/reply": return addComment(c, true);
			case "comment/del": return deleteComment(c);
			case "comment/addFav": return commentFav(c, true);
			case "comment/delFav": return commentFav(c, false);
			case "comment/myComments": return myComments(c, false);
			case "comment/myFavComments": return myComments(c, true);
			// friends
			case "friend/follow": return follow(c, true);
			case "friend/uFollow": return follow(c, false);
			case "friend/invite": return invite(c);
			case "friend/accept": return accept(c);
			case "friend/friends":
			case "friend/follows":
			case "friend/followeds":
			case "friend/news": return userList(c);
			case "friend/circle": return circle(c);
			case "friend/search": return search(c);
			case "push/index": return pushList(c);
			// chat mailbox
			case "im/login": return imLogin(c);
			case "im/send": return imSend(c);
			case "im/poll": return imPoll(c);
			case "im/contacts": return imContacts(c);
			case "test/imremove": return testImRemove(c);
			default: throw new ApiError(NOT_FOUND, "接口不存在: /" + String.join("/", c.seg));
		}
	}

	// ---------------------------------------------------------------- accounts

	private Object getVCode(Call c) {
		String tel = c.seg(2).trim();
		if (tel.isEmpty()) throw new ApiError(ERR, "请输入手机号");
		Store.Code code = new Store.Code();
		code.code = st.randomDigits(6);
		code.expires = System.currentTimeMillis() + 600_000L;
		st.codes.put(tel, code);
		return Json.obj("expire", 600);
	}

	/** The host's part: no SMS can be sent here, so tests and runs read the issued code from this. */
	private Object testVCode(Call c) {
		Store.Code code = st.codes.get(c.seg(2));
		if (code == null) throw new ApiError(NOT_FOUND, "没有验证码");
		return code.code;
	}

	private Object preCheck(Call c) {
		String tel = c.need("tel"), nickname = c.need("nickname");
		if (st.byTel(tel) != null) throw new ApiError(ERR, "该手机号已注册");
		for (Store.User u : st.users.values()) if (u.nickname.equals(nickname)) throw new ApiError(ERR, "昵称已被使用");
		if (!st.checkCode(tel, c.str("vcode"))) throw new ApiError(ERR, "验证码错误");
		st.verifiedTels.add(tel);
		return Json.obj();
	}

	private Object register(Call c) {
		String tel = c.need("tel");
		if (st.byTel(tel) != null) throw new ApiError(ERR, "该手机号已注册");
		if (!st.verifiedTels.contains(tel)) throw new ApiError(ERR, "请先验证手机号");
		Store.User u = new Store.User();
		u.id = st.newId();
		u.tel = tel;
		u.nickname = c.need("nickname");
		u.password = c.need("password");
		u.gender = "2".equals(c.str("gender")) ? "2" : "1";
		for (int i : c.ints("user_ints")) if (Store.interest(i) != null && !u.ints.contains(i)) u.ints.add(i);
		u.imUname = "hs" + u.id;
		u.created = System.currentTimeMillis();
		takeGps(c, u);
		st.users.put(u.id, u);
		st.verifiedTels.remove(tel);
		st.imAccounts.put(u.imUname, null);
		return startSession(c, u);
	}

	private Object login(Call c) {
		Store.User u = st.byTel(c.need("tel"));
		if (u == null) throw new ApiError(ERR, "用户不存在");
		if (!u.password.equals(c.str("password"))) throw new ApiError(ERR, "密码错误");
		takeGps(c, u);
		// The app derives the chat password itself; the next /im/login after a good login sets it.
		st.imAccounts.put(u.imUname, null);
		return startSession(c, u);
	}

	private Object startSession(Call c, Store.User u) {
		String sid = st.newSessionId();
		st.sessions.put(sid, u.id);
		c.setCookie = sid;
		return Json.obj("info", userInfo(c, u), "user_int", userInts(u.ints), "pic_video", picVideo(c, u));
	}

	private static void takeGps(Call c, Store.User u) {
		Object geo = c.base.get("gps_geo"), str = c.base.get("gps_str");
		if (geo != null && !geo.toString().isEmpty()) u.gpsGeo = geo.toString();
		if (str != null && !str.toString().isEmpty()) u.gpsStr = str.toString();
	}

	private static void checkNewPassword(Call c) {
		String n1 = c.need("new1");
		if (!n1.equals(c.str("new2"))) throw new ApiError(ERR, "两次输入的密码不一致");
	}

	private Object findPassword(Call c) {
		String tel = c.need("tel");
		checkNewPassword(c);
		Store.User u = st.byTel(tel);
		if (u == null) throw new ApiError(ERR, "用户不存在");
		if (!st.checkCode(tel, c.str("vcode"))) throw new ApiError(ERR, "验证码错误");
		u.password = c.need("new1");
		return Json.obj();
	}

	private Object updatePassword(Call c) {
		checkNewPassword(c);
		String old = c.need("old"), vcode = c.str("vcode");
		Store.User u = c.me();
		if (!u.password.equals(old)) throw new ApiError(ERR, "原密码错误");
		if (!st.checkCode(u.tel, vcode)) throw new ApiError(ERR, "验证码错误");
		u.password = c.need("new1");
		return Json.obj();
	}

	// ---------------------------------------------------------------- profiles

	private Object myInfo(Call c) {
		Store.User u = c.me();
		return Json.obj("info", userInfo(c, u), "user_int", userInts(u.ints), "pic_video", picVideo(c, u),
				"gallerys", String.valueOf(galleryMedia(u).size()));
	}

	private Store.User user(int id) {
		Store.User u = st.users.get(id);
		if (u == null) throw new ApiError(NOT_FOUND, "用户不存在");
		return u;
	}

	/** The user named by a path segment; "0" or a non-number means the session user. */
	private Store.User userAt(Call c, int i) {
		int id = c.segInt(i, 0);
		return id == 0 ? c.me() : user(id);
	}

	private Object friendInfo(Call c) {
		Store.User me = c.me(), u = user(c.segInt(2, 0));
		Map<String, Object> certs = certGroups(c, u);
		Map<String, Object> meta = Json.obj("flag", importantInfoDone(u) ? 1 : 0, "infos", metaInfos(c, u));
		return Json.obj("info", userInfo(c, u), "relationship_flag", relation(me.id, u.id), "gallerys",
				String.valueOf(galleryMedia(u).size()),
				"cert", Json.obj("zy", certs.get("zy"), "xl", certs.get("xl"), "sfz", certs.get("sfz"), "meta", meta),
				"meta", meta(u), "user_int", userInts(u.ints), "pic_video", picVideo(c, u));
	}

	private static final String[] META_TEXT = {"height", "age", "j_h_school", "disposition"};
	private static final String[] META_DIMS = {"month_income", "education", "marital", "house", "car", "chinese_zodiac",
			"constellation", "blood", "religion", "children"};

	private Object updInfo(Call c) {
		Store.User u = c.me();
		if (c.str("nickname") != null) u.nickname = c.need("nickname");
		if (c.str("gender") != null) u.gender = "2".equals(c.str("gender")) ? "2" : "1";
		if (c.str("about_me") != null) u.aboutMe = c.str("about_me");
		if (c.str("birthday") != null) u.birthday = c.str("birthday");
		if (c.str("real_name") != null) u.realName = c.str("real_name");
		if (c.str("city_live") != null) u.cityLive = toInt(c.str("city_live"));
		if (c.str("city_native") != null) u.cityNative = toInt(c.str("city_native"));
		if (c.str("city_reg") != null) u.cityReg = toInt(c.str("city_reg"));
		for (String k : META_TEXT) if (c.str(k) != null) u.meta.put(k, c.str(k));
		for (String k : META_DIMS) {
			Object v = c.req.get(k);
			if (v instanceof Map) u.meta.put(k, Json.obj("id", toInt(((Map<?, ?>) v).get("id")), "name", String.valueOf(((Map<?, ?>) v).get("name"))));
		}
		return Json.obj("info", userInfo(c, u), "meta", meta(u), "user_int", userInts(u.ints));
	}

	private Object avatar(Call c) throws IOException {
		Store.User u = c.me();
		u.avatar = saveFile(c, "avatar" + u.id);
		return Json.obj("avatar", url(c, u.avatar));
	}

	private Object interests(Store.User me) {
		List<Integer> sel = me == null ? new ArrayList<Integer>() : me.ints;
		List<Object> avail = new ArrayList<Object>();
		for (String[] i : Store.INTERESTS) if (!sel.contains(Integer.parseInt(i[0]))) avail.add(interestView(i));
		return Json.obj("selected", userInts(sel), "avail", avail);
	}

	private Object updateInterests(Call c) {
		Store.User u = c.me();
		u.ints.clear();
		for (int i : c.ints("new_interests")) if (Store.interest(i) != null && !u.ints.contains(i)) u.ints.add(i);
		return interests(u);
	}

	private Object accountHistory(Call c) {
		Store.User u = userAt(c, 2);
		Map<String, Object> out = page(u.history, c.segInt(3, 0), c.segInt(4, 10));
		int lv = Store.level(u.integrals);
		out.put("lv_info", Json.obj("current_lv", levelView(lv), "next_lv", lv + 1 < Store.LEVEL_MIN.length ? levelView(lv + 1) : null,
				"current_integral", String.valueOf(u.integrals), "current_int_count", String.valueOf(u.ints.size())));
		return out;
	}

	private static Map<String, Object> levelView(int lv) {
		return Json.obj("id", String.valueOf(lv), "name", "LV" + lv, "min", String.valueOf(Store.LEVEL_MIN[lv]),
				"max", lv + 1 < Store.LEVEL_MIN.length ? String.valueOf(Store.LEVEL_MIN[lv + 1] - 1) : "",
				"max_count_xq", String.valueOf(Store.LEVEL_MAX_INT[lv]), "max_count_zj_day", "");
	}

	private Object dim(Call c) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		Object types = c.req.get("type");
		if (!(types instanceof List)) throw new ApiError(ERR, "参数错误: type");
		for (Object t : (List<?>) types) {
			Object[][] rows = "area".equals(t) ? Store.AREAS : "profession".equals(t) ? Store.PROFESSIONS : null;
			if (rows == null) continue;
			List<Object> l = new ArrayList<Object>();
			for (Object[] r : rows) l.add(Json.obj("id", r[0], "name", r[1], "pid", r[2], "lv", r[3]));
			out.put(t.toString(), l);
		}
		return out;
	}

	private Object advice(Call c) {
		Store.User u = c.me();
		st.advice.add(Json.obj("uid", u.id, "content", c.need("content"), "create_time", Store.time(System.currentTimeMillis())));
		return Json.obj();
	}

	/** The host's view of the feedback a member sent (no screen of the app shows it). */
	private Object testAdvice(Call c) {
		Store.User u = st.byTel(c.seg(2));
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> a : st.advice) if (u != null && a.get("uid").equals(u.id)) out.add(a.get("content"));
		return out;
	}

	// ---------------------------------------------------------------- certification

	private Object myCertInfo(Call c) {
		Store.User u = c.me();
		Map<String, Object> certs = certGroups(c, u);
		certs.put("meta", Json.obj("infos", metaInfos(c, u)));
		return Json.obj("level", String.valueOf(Store.level(u.integrals)), "tel", u.tel, "cert", String.valueOf(certCount(u)),
				"uid", String.valueOf(u.id), "certs", certs);
	}

	private Object uploadCertImg(Call c) throws IOException {
		Store.User u = c.me();
		int type = c.segInt(2, 0);
		if (Store.certType(type) == null) throw new ApiError(ERR, "认证类型错误");
		Store.Cert cert = putCert(u, type, url(c, saveFile(c, "cert" + u.id + "_" + type)));
		return certView(cert);
	}

	/** req keys are the cert type codes ("7" real name, "8" ID number, "9" university, ...). */
	private Object updCertInfo(Call c) {
		Store.User u = c.me();
		int n = 0;
		for (Map.Entry<String, Object> e : c.req.entrySet()) {
			int type = toInt(e.getKey());
			if (Store.certType(type) == null || e.getValue() == null) continue;
			putCert(u, type, e.getValue() instanceof Map ? String.valueOf(((Map<?, ?>) e.getValue()).get("id")) : c.str(e.getKey()));
			n++;
		}
		if (n == 0) throw new ApiError(ERR, "请填写认证信息");
		return Json.obj();
	}

	private Store.Cert putCert(Store.User u, int type, String value) {
		Store.Cert cert = u.certs.get(type);
		long now = System.currentTimeMillis();
		if (cert == null) {
			cert = new Store.Cert();
			cert.id = st.newId();
			cert.uid = u.id;
			cert.type = type;
			cert.created = now;
			u.certs.put(type, cert);
		}
		cert.value = value;
		cert.updated = now;
		cert.flag = 2;
		u.certFlags.put((String) Store.certType(type)[2], 2); // submitted: under review
		return cert;
	}

	/**
	 * The host's part: stands for the reviewer. Sets the flag of a user's cert group
	 * (sfz, xl, zy, cz): 1 verified, -1 rejected, 2 under review, 0 none.
	 */
	private Object testCert(Call c) {
		Store.User u = user(c.segInt(2, 0));
		String group = c.seg(3);
		int flag = c.segInt(4, 1);
		u.certFlags.put(group, flag);
		for (Store.Cert cert : u.certs.values()) if (group.equals(Store.certType(cert.type)[2])) cert.flag = flag;
		return certGroups(c, u).get(group);
	}

	private int certCount(Store.User u) {
		int n = 0;
		for (Integer f : u.certFlags.values()) if (f == 1) n++;
		return n;
	}

	private Map<String, Object> certGroups(Call c, Store.User u) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (String g : new String[]{"sfz", "xl", "zy", "cz"}) {
			Map<String, Object> infos = new LinkedHashMap<String, Object>();
			for (Store.Cert cert : u.certs.values()) {
				Object[] t = Store.certType(cert.type);
				if (g.equals(t[2])) infos.put((String) t[1], certView(cert));
			}
			Integer flag = u.certFlags.get(g);
			out.put(g, Json.obj("flag", flag == null ? 0 : flag, "infos", infos));
		}
		return out;
	}

	private Map<String, Object> certView(Store.Cert cert) {
		Object value = cert.value;
		if (cert.type == 13) { // PROFESSION: {id, name}
			String name = cert.value;
			for (Object[] p : Store.PROFESSIONS) if (String.valueOf(p[0]).equals(cert.value)) name = (String) p[1];
			value = Json.obj("id", toInt(cert.value), "name", name);
		}
		return Json.obj("id", String.valueOf(cert.id), "uid", String.valueOf(cert.uid), "type", String.valueOf(cert.type),
				"flag", String.valueOf(cert.flag), "value", value, "comment", "", "create_time", Store.time(cert.created),
				"update_time", Store.time(cert.updated));
	}

	private static boolean importantInfoDone(Store.User u) {
		return u.cityLive != 0 && u.cityNative != 0 && u.meta.get("education") != null && u.meta.get("month_income") != null
				&& !"".equals(String.valueOf(u.meta.getOrDefault("disposition", "")));
	}

	// ---------------------------------------------------------------- photos and life posts

	private String saveFile(Call c, String prefix) throws IOException {
		if (c.file == null || c.file.length == 0) throw new ApiError(ERR, "没有上传文件");
		String ext = c.seg(c.seg.length - 1).replaceAll("[^A-Za-z0-9]", "");
		if (ext.isEmpty() || ext.length() > 5) ext = "jpg";
		// the upload date (yyyyMMdd) is part of the name, as the album's date label reads it from the URL
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		String name = prefix + "_" + day + "_" + st.newSessionId().substring(0, 16) + "." + ext;
		Files.write(new File(dataDir, name).toPath(), c.file);
		return name;
	}

	private static String url(Call c, String file) {
		return file == null || file.isEmpty() ? "" : "http://" + c.host + "/files/" + file;
	}

	private Object upload(Call c) throws IOException {
		Store.User u = c.me();
		Store.Media m = new Store.Media();
		m.kind = c.segInt(2, 1);
		m.file = saveFile(c, "media" + u.id);
		m.id = st.newId();
		m.uid = u.id;
		m.created = System.currentTimeMillis();
		st.media.put(m.id, m);
		return mediaView(c, m);
	}

	private Object publish(Call c, int type) {
		Store.User u = c.me();
		List<Integer> imgs = c.ints("imgs");
		if (imgs.isEmpty()) throw new ApiError(ERR, "请选择图片");
		for (int id : imgs) {
			Store.Media m = st.media.get(id);
			if (m == null || m.uid != u.id || m.itemId != 0) throw new ApiError(ERR, "图片不存在");
		}
		Store.Post p = new Store.Post();
		p.id = st.newId();
		p.uid = u.id;
		p.type = type;
		p.desc = c.str("desc") == null ? "" : c.str("desc");
		p.gpsStr = c.str("gps_str") == null ? "" : c.str("gps_str");
		p.gpsGeo = c.str("gps_geo") == null ? "" : c.str("gps_geo");
		p.showLoc = toInt(c.str("show_loc")) == 2 ? 2 : 1;
		if (type == 1) {
			p.original = toInt(c.str("original")) == 1 ? 1 : 2;
			for (int i : c.ints("in_ids")) if (Store.interest(i) != null && !p.ints.contains(i)) p.ints.add(i);
		}
		p.created = p.updated = System.currentTimeMillis();
		for (int id : imgs) {
			st.media.get(id).itemId = p.id;
			p.media.add(id);
		}
		st.posts.put(p.id, p);
		st.addIntegral(u, type == 1 ? 5 : 3, type == 1 ? "发布晒图" : "发布生活点滴");
		return postDetail(c, p);
	}

	private List<Store.Post> postsOf(int uid, int type) {
		List<Store.Post> l = new ArrayList<Store.Post>();
		for (Store.Post p : st.posts.values()) if ((uid == 0 || p.uid == uid) && p.type == type && p.flag == 1) l.add(p);
		Collections.reverse(l);
		return l;
	}

	private static boolean perfect(Store.Post p) {
		return p.type == 1 && p.likers.size() + p.favers.size() >= 2;
	}

	/** uid 0: the photos of all members (an interest's page, which guests see too). */
	private Object userPics(Call c) {
		Store.User u = c.segInt(2, 0) == 0 ? null : user(c.segInt(2, 0));
		int intId = c.segInt(3, 0);
		boolean perfectOnly = toInt(c.str("perfect")) == 2, originalOnly = toInt(c.str("original")) == 1;
		List<Store.Post> all = postsOf(u == null ? 0 : u.id, 1), shown = new ArrayList<Store.Post>();
		int perfects = 0, originals = 0;
		for (Store.Post p : all) {
			if (perfect(p)) perfects++;
			if (p.original == 1) originals++;
			if (matches(p.ints, intId) && (!perfectOnly || perfect(p)) && (!originalOnly || p.original == 1)) shown.add(p);
		}
		Map<String, Object> out = pagePosts(c, shown, c.segInt(4, 0), c.segInt(5, 10));
		out.put("user_int", intCounts(all));
		out.put("user_add_count", String.valueOf(all.size()));
		out.put("user_fav_count", String.valueOf(u == null ? 0 : favsOf(u.id).size()));
		out.put("user_perfect_count", String.valueOf(perfects));
		out.put("user_original_count", String.valueOf(originals));
		if (u != null) out.put("user_info", smallUser(c, u));
		return out;
	}

	private List<Store.Post> favsOf(int uid) {
		List<Store.Post> l = new ArrayList<Store.Post>();
		for (Store.Post p : st.posts.values()) if (p.favers.contains(uid)) l.add(p);
		Collections.reverse(l);
		return l;
	}

	/** Favorites stay listed after the owner deletes the post (flag 4). */
	private Object userFavs(Call c) {
		Store.User u = userAt(c, 2);
		int intId = c.segInt(3, 0);
		List<Store.Post> all = favsOf(u.id), shown = new ArrayList<Store.Post>();
		for (Store.Post p : all) if (matches(p.ints, intId)) shown.add(p);
		Map<String, Object> out = pagePosts(c, shown, c.segInt(4, 0), c.segInt(5, 10));
		out.put("user_int", intCounts(all));
		out.put("user_add_count", String.valueOf(postsOf(u.id, 1).size()));
		out.put("user_fav_count", String.valueOf(all.size()));
		return out;
	}

	/** Featured pictures: those liked plus favorited at least twice (perfect "2"), newest first. */
	private Object perfect(Call c) {
		List<Store.Post> l = new ArrayList<Store.Post>();
		for (Store.Post p : st.posts.values()) if (p.flag == 1 && perfect(p)) l.add(p);
		Collections.reverse(l);
		return pagePosts(c, l, c.segInt(2, 0), c.segInt(3, 10));
	}

	private Store.Post post(int id, boolean alsoDeleted) {
		Store.Post p = st.posts.get(id);
		if (p == null || (p.flag != 1 && !alsoDeleted)) throw new ApiError(NOT_FOUND, "内容不存在或已删除");
		return p;
	}

	private Object view(Call c) {
		Store.User me = c.me();
		Store.Post p = post(c.segInt(2, 0), false);
		Map<String, Object> out = postDetail(c, p);
		out.put("has_like", p.likers.contains(me.id) ? 1 : 0);
		int mine = 0;
		for (Store.Comment cm : st.comments.values()) if (cm.itemId == p.id && cm.uid == me.id) mine = 1;
		out.put("has_comment", mine);
		return out;
	}

	private List<Store.Media> galleryMedia(Store.User u) {
		List<Store.Media> l = new ArrayList<Store.Media>();
		for (Store.Media m : st.media.values()) {
			Store.Post p = st.posts.get(m.itemId);
			if (m.uid == u.id && p != null && p.flag == 1) l.add(m);
		}
		Collections.reverse(l);
		return l;
	}

	private Object gallery(Call c) {
		Store.User u = userAt(c, 2);
		List<Object> l = new ArrayList<Object>();
		for (Store.Media m : galleryMedia(u))
			l.add(Json.obj("id", String.valueOf(m.id), "item_id", String.valueOf(m.itemId), "url", url(c, m.file), "type", String.valueOf(m.kind)));
		return page(l, c.segInt(3, 0), c.segInt(4, 10));
	}

	private Object userLife(Call c) {
		Store.User u = userAt(c, 2);
		List<Object> l = new ArrayList<Object>();
		for (Store.Post p : postsOf(u.id, 3)) l.add(postDetail(c, p));
		return page(l, c.segInt(3, 0), c.segInt(4, 6));
	}

	private Object deletePost(Call c) {
		Store.User me = c.me();
		Store.Post p = post(c.segInt(2, 0), false);
		if (p.uid != me.id) throw new ApiError(ERR, "无权删除");
		p.flag = 4;
		p.updated = System.currentTimeMillis();
		return Json.obj("result", true);
	}

	private Object addFav(Call c) {
		Store.User me = c.me();
		Store.Post p = post(c.segInt(2, 0), false);
		if (!p.favers.add(me.id)) throw new ApiError(ERR, "已经收藏过了");
		String now = Store.time(System.currentTimeMillis());
		return Json.obj("id", String.valueOf(st.newId()), "uid", String.valueOf(me.id), "type", String.valueOf(p.type),
				"item_id", String.valueOf(p.id), "create_time", now, "update_time", now, "flag", "1");
	}

	private Object delFav(Call c) {
		Store.User me = c.me();
		Store.Post p = post(c.segInt(2, 0), true);
		if (!p.favers.remove(me.id)) throw new ApiError(ERR, "没有收藏");
		return Json.obj("result", true);
	}

	private Object addLike(Call c) {
		Store.User me = c.me();
		Store.Post p = post(c.segInt(2, 0), false);
		if (!p.likers.add(me.id)) throw new ApiError(ERR, "您已经赞过了");
		String now = Store.time(System.currentTimeMillis());
		return Json.obj("id", String.valueOf(st.newId()), "type", String.valueOf(p.type), "pid", "0", "item_id", String.valueOf(p.id),
				"item_uid", String.valueOf(p.uid), "uid", String.valueOf(me.id), "create_time", now, "update_time", now, "flag", "1");
	}

	// ---------------------------------------------------------------- comments

	private Object commentList(Call c) {
		Store.User me = c.me();
		int itemId = c.segInt(3, 0);
		List<Object> l = new ArrayList<Object>();
		for (Store.Comment cm : st.comments.values()) if (cm.itemId == itemId) l.add(0, commentView(c, cm, me));
		return page(l, c.segInt(4, 0), c.segInt(5, 10));
	}

	/** add/{itemId} comments on a post; reply/{commentId} answers a comment on the same post. */
	private Object addComment(Call c, boolean reply) {
		Store.User me = c.me();
		String text = c.need("comment");
		Store.Comment father = null;
		Store.Post p;
		if (reply) {
			father = st.comments.get(c.segInt(2, 0));
			if (father == null) throw new ApiError(NOT_FOUND, "评论不存在");
			p = post(father.itemId, false);
		} else {
			p = post(c.segInt(2, 0), false);
		}
		Store.Comment cm = new Store.Comment();
		cm.id = st.newId();
		cm.type = p.type;
		cm.itemId = p.id;
		cm.itemUid = p.uid;
		cm.uid = me.id;
		cm.pid = father == null ? 0 : father.id;
		cm.text = text;
		cm.created = System.currentTimeMillis();
		st.comments.put(cm.id, cm);
		st.addIntegral(me, 1, "发表点评");
		return commentBase(cm);
	}

	private Object deleteComment(Call c) {
		Store.User me = c.me();
		Store.Comment cm = st.comments.get(c.segInt(2, 0));
		if (cm == null) throw new ApiError(NOT_FOUND, "评论不存在");
		if (cm.uid != me.id && cm.itemUid != me.id) throw new ApiError(ERR, "无权删除");
		st.comments.remove(cm.id);
		return Json.obj("result", true);
	}

	private Object commentFav(Call c, boolean add) {
		Store.User me = c.me();
		Store.Comment cm = st.comments.get(c.segInt(2, 0));
		if (cm == null) throw new ApiError(NOT_FOUND, "评论不存在");
		if (!add) {
			if (!cm.favers.remove(me.id)) throw new ApiError(ERR, "没有收藏");
			return Json.obj("result", true);
		}
		if (!cm.favers.add(me.id)) throw new ApiError(ERR, "已经收藏过了");
		String now = Store.time(System.currentTimeMillis());
		return Json.obj("id", String.valueOf(st.newId()), "uid", String.valueOf(me.id), "type", String.valueOf(cm.type),
				"item_id", String.valueOf(cm.id), "create_time", now, "update_time", now, "flag", "1");
	}

	private Object myComments(Call c, boolean favs) {
		Store.User u = userAt(c, 2);
		List<Object> l = new ArrayList<Object>();
		int sum = 0, favCount = 0;
		for (Store.Comment cm : st.comments.values()) {
			if (cm.uid == u.id) sum++;
			if (cm.favers.contains(u.id)) favCount++;
			if (favs ? cm.favers.contains(u.id) : cm.uid == u.id) {
				Map<String, Object> v = commentView(c, cm, u);
				v.put("obj_info", objInfo(c, st.posts.get(cm.itemId)));
				l.add(0, v);
			}
		}
		// The segment is a page number from 1 (MyCommentList names it page), 10 rows a page.
		Map<String, Object> out = page(l, Math.max(c.segInt(3, 1) - 1, 0) * 10, 10);
		out.put("sum", String.valueOf(sum));
		out.put("user_fav_count", String.valueOf(favCount));
		return out;
	}

	private static Map<String, Object> commentBase(Store.Comment cm) {
		String t = Store.time(cm.created);
		return Json.obj("id", String.valueOf(cm.id), "type", String.valueOf(cm.type), "pid", String.valueOf(cm.pid),
				"item_id", String.valueOf(cm.itemId), "item_uid", String.valueOf(cm.itemUid), "uid", String.valueOf(cm.uid),
				"comment", cm.text, "create_time", t, "update_time", t, "flag", "1");
	}

	/** has_like is 1 when the viewer has favorited the comment (comment likes are local in the app). */
	private Map<String, Object> commentView(Call c, Store.Comment cm, Store.User viewer) {
		Map<String, Object> v = commentBase(cm);
		Store.User author = st.users.get(cm.uid);
		v.put("has_like", cm.favers.contains(viewer.id) ? 1 : 0);
		v.put("user_info", Json.obj("meta", meta(author), "info", userInfo(c, author)));
		Store.Comment f = st.comments.get(cm.pid);
		Map<String, Object> father = new LinkedHashMap<String, Object>();
		if (f != null) {
			father = commentBase(f);
			father.put("user_info", smallUser(c, st.users.get(f.uid)));
		}
		v.put("father", father);
		return v;
	}

	private Map<String, Object> objInfo(Call c, Store.Post p) {
		if (p == null) return Json.obj("id", "0", "type", "0", "thumb", "", "title", "", "desc", "", "user_int", new ArrayList<Object>());
		Store.Media m = p.media.isEmpty() ? null : st.media.get(p.media.get(0));
		return Json.obj("id", String.valueOf(p.id), "type", String.valueOf(p.type), "thumb", m == null ? "" : url(c, m.file),
				"title", "", "desc", p.desc, "user_info", smallUser(c, st.users.get(p.uid)), "user_int", postInts(p));
	}

	// ---------------------------------------------------------------- friends

	private Object follow(Call c, boolean on) {
		Store.User me = c.me(), u = user(c.segInt(2, 0));
		if (u.id == me.id) throw new ApiError(ERR, "不能关注自己");
		String k = me.id + ">" + u.id;
		if (on) {
			if (!st.follows.add(k)) throw new ApiError(ERR, "已经关注过了");
			message(u, me, 103, me.nickname + "关注了你", "");
		} else if (!st.follows.remove(k)) {
			throw new ApiError(ERR, "没有关注");
		}
		return Json.obj("resultObj", true);
	}

	private Object invite(Call c) {
		Store.User me = c.me(), u = user(c.segInt(2, 0));
		if (u.id == me.id) throw new ApiError(ERR, "不能添加自己为好友");
		if (st.isFriend(me.id, u.id)) throw new ApiError(ERR, "你们已经是好友了");
		st.invites.add(me.id + ">" + u.id);
		message(u, me, 100, me.nickname + "请求添加为好友", c.str("comment") == null ? "" : c.str("comment"));
		return Json.obj("resultObj", true);
	}

	private Object accept(Call c) {
		Store.User me = c.me(), u = user(c.segInt(2, 0));
		if (st.isFriend(me.id, u.id)) throw new ApiError(ERR, "你们已经是好友了");
		if (!st.invites.remove(u.id + ">" + me.id)) throw new ApiError(ERR, "好友请求不存在");
		st.invites.remove(me.id + ">" + u.id);
		st.friends.add(me.id + ">" + u.id);
		st.friends.add(u.id + ">" + me.id);
		message(u, me, 102, me.nickname + "同意加为好友", "");
		return Json.obj("resultObj", true);
	}

	private void message(Store.User to, Store.User from, int mt, String title, String desc) {
		Store.Msg m = new Store.Msg();
		m.id = st.newId();
		m.to = to.id;
		m.from = from.id;
		m.mt = mt;
		m.title = title;
		m.desc = desc;
		m.created = System.currentTimeMillis();
		st.msgs.add(m);
	}

	private Object pushList(Call c) {
		Store.User me = c.me();
		List<Object> l = new ArrayList<Object>();
		for (Store.Msg m : st.msgs) {
			if (m.to != me.id) continue;
			Store.User from = st.users.get(m.from);
			String t = Store.time(m.created);
			Map<String, Object> user = Json.obj("uid", String.valueOf(from.id), "avatar", url(c, from.avatar), "nickname", from.nickname,
					"gender", from.gender, "gps_geo", from.gpsGeo, "gps_str", from.gpsStr, "user_int", userInts(from.ints));
			Map<String, Object> extras = Json.obj("dn", "", "dt", "", "mt", m.mt, "create_time", t, "user_info", user,
					"obj_info", objInfo(c, null), "rs_flag", relation(me.id, from.id));
			l.add(0, Json.obj("id", String.valueOf(m.id), "mt", m.mt, "uid", String.valueOf(me.id), "j_id", "", "flag", "1",
					"create_time", t, "update_time", t, "title", m.title, "desc", m.desc, "extras", extras, "item_id", "0"));
		}
		return page(l, c.segInt(2, 0), c.segInt(3, 10));
	}

	/** friends | follows | followeds | news (strangers) / {intId} / {offset} / {count}. */
	private Object userList(Call c) {
		Store.User me = c.me();
		String kind = c.seg(1);
		int intId = c.segInt(2, 0);
		List<Store.User> all = new ArrayList<Store.User>();
		for (Store.User u : st.users.values()) {
			if (u.id == me.id) continue;
			boolean in = kind.equals("friends") ? st.isFriend(me.id, u.id) : kind.equals("follows") ? st.isFollowing(me.id, u.id)
					: kind.equals("followeds") ? st.isFollowing(u.id, me.id) : !st.isFriend(me.id, u.id);
			if (in) all.add(u);
		}
		List<Object> l = new ArrayList<Object>();
		if (kind.equals("news")) {
			List<Object[]> withDist = new ArrayList<Object[]>();
			for (Store.User u : all) if (matches(u.ints, intId)) withDist.add(new Object[]{u, distance(me.gpsGeo, u.gpsGeo)});
			withDist.sort((a, b) -> Integer.compare(sortDist((Integer) a[1]), sortDist((Integer) b[1])));
			for (Object[] a : withDist) {
				Store.User u = (Store.User) a[0];
				l.add(Json.obj("id", String.valueOf(u.id), "dist", a[1], "user_info", userListItem(c, u)));
			}
		} else {
			for (Store.User u : all) if (matches(u.ints, intId)) l.add(userListItem(c, u));
		}
		Map<String, Object> out = page(l, c.segInt(3, 0), c.segInt(4, 10));
		int friends = 0, follow = 0, followed = 0;
		for (Store.User u : st.users.values()) {
			if (st.isFriend(me.id, u.id)) friends++;
			if (st.isFollowing(me.id, u.id)) follow++;
			if (st.isFollowing(u.id, me.id)) followed++;
		}
		out.put("sum", Json.obj("friend", String.valueOf(friends), "followed", String.valueOf(followed), "follow", String.valueOf(follow), "black", "0"));
		if (kind.equals("friends")) {
			Map<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();
			for (Store.User u : all) for (int i : u.ints) counts.merge(i, 1, Integer::sum);
			List<Object> ints = new ArrayList<Object>();
			for (Map.Entry<Integer, Integer> e : counts.entrySet())
				ints.add(Json.obj("id", String.valueOf(e.getKey()), "name", Store.interest(e.getKey())[3], "num", String.valueOf(e.getValue())));
			out.put("ints", ints);
		}
		return out;
	}

	private static int sortDist(int d) {
		return d < 0 ? Integer.MAX_VALUE : d;
	}

	private Map<String, Object> userListItem(Call c, Store.User u) {
		return Json.obj("info", userInfo(c, u), "meta", meta(u), "user_int", userInts(u.ints));
	}

	/** Posts of the user, his friends and the users he follows, newest first. */
	private Object circle(Call c) {
		Store.User me = c.me();
		List<Object> l = new ArrayList<Object>();
		for (Store.Post p : st.posts.values()) {
			if (p.flag != 1 || !(p.uid == me.id || st.isFriend(me.id, p.uid) || st.isFollowing(me.id, p.uid))) continue;
			Map<String, Object> v = postDetail(c, p);
			v.put("type", String.valueOf(p.type));
			l.add(0, v);
		}
		return page(l, c.segInt(3, 0), c.segInt(4, 10));
	}

	/** search/{offset}/{size} {keyword}: matched against nickname, mid and tel. */
	private Object search(Call c) {
		Store.User me = c.me();
		String kw = c.need("keyword");
		List<Object> l = new ArrayList<Object>();
		for (Store.User u : st.users.values())
			if (u.id != me.id && (u.nickname.contains(kw) || mid(u).equals(kw) || u.tel.equals(kw))) l.add(userListItem(c, u));
		return page(l, c.segInt(2, 0), c.segInt(3, 10));
	}

	// ---------------------------------------------------------------- chat mailbox

	/** An account opened by /user/reg or /user/login takes the password given at its next login. */
	private Object imLogin(Call c) {
		String name = c.need("username"), pass = c.need("password");
		if (!st.imAccounts.containsKey(name)) throw new ApiError(ERR, "用户不存在");
		String known = st.imAccounts.get(name);
		if (known == null) st.imAccounts.put(name, pass);
		else if (!known.equals(pass)) throw new ApiError(ERR, "密码错误");
		String token = st.newSessionId();
		st.imTokens.put(name, token);
		return Json.obj("token", token);
	}

	private Object imSend(Call c) {
		String from = c.need("from"), to = c.need("to");
		if (!st.imAccounts.containsKey(to)) throw new ApiError(ERR, "用户不存在");
		String msgId = st.newMsgId();
		Object time = c.req.get("time") == null ? System.currentTimeMillis() : c.req.get("time");
		st.imBoxes.computeIfAbsent(to, k -> new ArrayList<Map<String, Object>>())
				.add(Json.obj("from", from, "to", to, "body", c.str("body") == null ? "" : c.str("body"), "time", time, "msgId", msgId));
		return Json.obj("msgId", msgId);
	}

	/** With /{token}: ecd 3 once the account is removed, ecd 4 once a later /im/login took it over. */
	private Object imPoll(Call c) {
		if (!c.seg(3).isEmpty() && !st.imAccounts.containsKey(c.seg(2))) throw new ApiError(NOT_FOUND, "账号已被移除");
		if (!c.seg(3).isEmpty() && !c.seg(3).equals(st.imTokens.get(c.seg(2)))) throw new ApiError(ELSEWHERE, "账号已在其他设备登录");
		List<Map<String, Object>> box = st.imBoxes.remove(c.seg(2));
		return box == null ? new ArrayList<Object>() : box;
	}

	private Object imContacts(Call c) {
		List<Object> l = new ArrayList<Object>();
		for (Store.User u : st.users.values()) {
			if (!u.imUname.equals(c.seg(2))) continue;
			for (int f : st.friendsOf(u.id)) l.add(st.users.get(f).imUname);
		}
		return l;
	}

	/** The host's part: removes a chat account (as the chat server's admin would); /user/login opens it again. */
	private Object testImRemove(Call c) {
		st.imAccounts.remove(c.seg(2));
		st.imTokens.remove(c.seg(2));
		st.imBoxes.remove(c.seg(2));
		return Json.obj();
	}

	// ---------------------------------------------------------------- views

	private static String mid(Store.User u) {
		return String.valueOf(10000 + u.id);
	}

	private Map<String, Object> userInfo(Call c, Store.User u) {
		List<Store.Post> pics = postsOf(u.id, 1), lifes = postsOf(u.id, 3);
		String never = Store.time(0), upd = Store.time(u.created);
		return Json.obj("id", u.id, "tel", u.tel, "mid", mid(u), "nickname", u.nickname, "avatar", url(c, u.avatar), "avatar_review", "",
				"gender", u.gender, "birthday", u.birthday, "gps_geo", u.gpsGeo, "gps_str", u.gpsStr, "real_name", u.realName,
				"lst_pic_time", pics.isEmpty() ? never : Store.time(pics.get(0).created),
				"lst_life_time", lifes.isEmpty() ? never : Store.time(lifes.get(0).created),
				"lst_video_time", never, "lst_activity_time", never, "lst_topic_time", never,
				"level", String.valueOf(Store.level(u.integrals)), "pics", String.valueOf(pics.size()), "videos", "0",
				"friends", String.valueOf(st.friendsOf(u.id).size()), "groups", "0", "lifes", String.valueOf(lifes.size()),
				"topics", "0", "activitys", "0", "integrals", String.valueOf(u.integrals), "city_live", String.valueOf(u.cityLive),
				"city_reg", String.valueOf(u.cityReg), "city_native", String.valueOf(u.cityNative), "cert", String.valueOf(certCount(u)),
				"about_me", u.aboutMe, "online", "1", "plt", "", "bus_id", "0", "act_time", upd, "im_id", String.valueOf(u.id),
				"im_uname", u.imUname, "cver", "", "sver", "", "update_time", upd, "create_time", upd, "flag", "1");
	}

	/** MyMetaInfo: the text fields ("" when unset) and the {id,name} dimensions (absent when unset). */
	private static Map<String, Object> meta(Store.User u) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (String k : META_TEXT) m.put(k, u.meta.getOrDefault(k, ""));
		for (String k : META_DIMS) if (u.meta.get(k) != null) m.put(k, u.meta.get(k));
		return m;
	}

	private Map<String, Object> metaInfos(Call c, Store.User u) {
		Map<String, Object> m = userInfo(c, u);
		m.remove("id");
		m.putAll(meta(u));
		return m;
	}

	private static Map<String, Object> smallUser(Call c, Store.User u) {
		return Json.obj("id", String.valueOf(u.id), "nickname", u.nickname, "avatar", url(c, u.avatar), "gender", u.gender);
	}

	/** fr_flag 2 friends, 1 invited by me; fl_flag 1 when I follow the other user. */
	private Map<String, Object> relation(int me, int other) {
		return Json.obj("fl_flag", st.isFollowing(me, other) ? 1 : 0,
				"fr_flag", st.isFriend(me, other) ? 2 : st.invites.contains(me + ">" + other) ? 1 : 0);
	}

	private static Map<String, Object> interestView(String[] i) {
		return Json.obj("id", i[0], "pid", i[1], "lv", i[2], "name", i[3], "flag", "1");
	}

	private static List<Object> userInts(List<Integer> ids) {
		List<Object> l = new ArrayList<Object>();
		for (int id : ids) {
			String[] i = Store.interest(id);
			if (i != null) l.add(interestView(i));
		}
		return l;
	}

	private static boolean matches(List<Integer> ints, int intId) {
		if (intId == 0) return true;
		for (int i : ints) for (String[] n = Store.interest(i); n != null; n = Store.interest(Integer.parseInt(n[1])))
			if (Integer.parseInt(n[0]) == intId) return true;
		return false;
	}

	private static List<Object> intCounts(List<Store.Post> posts) {
		Map<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();
		for (Store.Post p : posts) for (int i : p.ints) counts.merge(i, 1, Integer::sum);
		List<Object> l = new ArrayList<Object>();
		for (Map.Entry<Integer, Integer> e : counts.entrySet())
			l.add(Json.obj("id", String.valueOf(e.getKey()), "name", Store.interest(e.getKey())[3], "sum", String.valueOf(e.getValue())));
		return l;
	}

	private List<Object> picVideo(Call c, Store.User u) {
		List<Object> l = new ArrayList<Object>();
		for (Store.Media m : galleryMedia(u)) {
			if (l.size() == 5) break;
			l.add(Json.obj("id", m.id, "type", m.kind, "item_id", String.valueOf(m.itemId), "url", url(c, m.file)));
		}
		return l;
	}

	private Map<String, Object> mediaView(Call c, Store.Media m) {
		String t = Store.time(m.created);
		return Json.obj("id", String.valueOf(m.id), "uid", String.valueOf(m.uid), "type", String.valueOf(m.kind),
				"item_id", String.valueOf(m.itemId), "url", url(c, m.file), "flag", "1", "create_time", t, "update_time", t);
	}

	private List<Object> postInts(Store.Post p) {
		return userInts(p.ints);
	}

	/** PublishInfo fields of a post. */
	private Map<String, Object> postInfo(Store.Post p) {
		int comments = 0;
		for (Store.Comment cm : st.comments.values()) if (cm.itemId == p.id) comments++;
		return Json.obj("id", String.valueOf(p.id), "create_time", Store.time(p.created), "update_time", Store.time(p.updated),
				"uid", String.valueOf(p.uid), "gps_geo", p.gpsGeo, "gps_str", p.gpsStr, "show_loc", String.valueOf(p.showLoc),
				"flag", String.valueOf(p.flag), "desc", p.desc, "original", String.valueOf(p.original), "perfect", perfect(p) ? "2" : "1",
				"likes", String.valueOf(p.likers.size()), "comments", String.valueOf(comments), "favs", String.valueOf(p.favers.size()));
	}

	private List<Object> postMedia(Call c, Store.Post p) {
		List<Object> l = new ArrayList<Object>();
		for (int id : p.media) l.add(mediaView(c, st.media.get(id)));
		return l;
	}

	/** {info, media, user_int, user{info}}: publish results, detail, life items, circle items. */
	private Map<String, Object> postDetail(Call c, Store.Post p) {
		return Json.obj("info", postInfo(p), "media", postMedia(c, p), "user_int", postInts(p),
				"user", Json.obj("info", userInfo(c, st.users.get(p.uid))));
	}

	/** Flat item (ShowPictureItem / EssencePictureItem): PublishInfo fields plus media, user, interests. */
	private Map<String, Object> postFlat(Call c, Store.Post p) {
		Map<String, Object> v = postInfo(p);
		Store.User u = st.users.get(p.uid);
		v.put("media", postMedia(c, p));
		v.put("pics", String.valueOf(p.media.size()));
		v.put("user_int", postInts(p));
		v.put("user_info", smallUser(c, u));
		v.put("user", Json.obj("info", userInfo(c, u)));
		return v;
	}

	private Map<String, Object> pagePosts(Call c, List<Store.Post> posts, int offset, int size) {
		int end = Math.min(posts.size(), Math.max(0, offset) + Math.max(0, size));
		List<Object> l = new ArrayList<Object>();
		for (int i = Math.max(0, offset); i < end; i++) l.add(postFlat(c, posts.get(i)));
		return Json.obj("list", l, "more", end < posts.size() ? 1 : 0);
	}

	private static Map<String, Object> page(List<?> all, int offset, int size) {
		int from = Math.min(Math.max(0, offset), all.size()), end = Math.min(all.size(), from + Math.max(0, size));
		return Json.obj("list", new ArrayList<Object>(all.subList(from, end)), "more", end < all.size() ? 1 : 0);
	}

	/** Distance in metres between two geohashes, -1 when either is unknown. */
	static int distance(String g1, String g2) {
		double[] a = geohash(g1), b = geohash(g2);
		if (a == null || b == null) return -1;
		double la1 = Math.toRadians(a[0]), la2 = Math.toRadians(b[0]), dla = la2 - la1, dlo = Math.toRadians(b[1] - a[1]);
		double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
		return (int) Math.round(2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h))));
	}

	private static double[] geohash(String g) {
		if (g == null || g.isEmpty()) return null;
		String chars = "0123456789bcdefghjkmnpqrstuvwxyz";
		double[] lat = {-90, 90}, lon = {-180, 180};
		boolean even = true;
		for (char ch : g.toLowerCase().toCharArray()) {
			int v = chars.indexOf(ch);
			if (v < 0) return null;
			for (int bit = 4; bit >= 0; bit--) {
				double[] r = even ? lon : lat;
				double mid = (r[0] + r[1]) / 2;
				if (((v >> bit) & 1) == 1) r[0] = mid;
				else r[1] = mid;
				even = !even;
			}
		}
		return new double[]{(lat[0] + lat[1]) / 2, (lon[0] + lon[1]) / 2};
	}
}
