/*
 * Back-end replacement server (stand-in for the app's own server): the in-memory data (accounts,
 * sessions, verification codes, posts, media, comments, relations, messages, chat mailbox) and the
 * fixed catalogues (interests, areas, professions, levels). Guarded by the Store's own lock.
 */
package com.syroto.hobbysocial.backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
	static final class User {
		int id;
		String tel, password, nickname, gender = "1", avatar = "", aboutMe = "", gpsGeo = "", gpsStr = "";
		String birthday = "", realName = "", imUname;
		int cityLive, cityNative, cityReg, integrals;
		long created;
		/** meta: height, age, j_h_school, disposition (strings) and the {id,name} dimensions. */
		final Map<String, Object> meta = new LinkedHashMap<String, Object>();
		final List<Integer> ints = new ArrayList<Integer>();
		/** cert items by type code, and the review flag of each group (sfz, xl, zy, cz). */
		final Map<Integer, Cert> certs = new LinkedHashMap<Integer, Cert>();
		final Map<String, Integer> certFlags = new HashMap<String, Integer>();
		final List<Map<String, Object>> history = new ArrayList<Map<String, Object>>();
	}

	static final class Cert {
		int id, uid, type, flag = 2;
		String value = "";
		long created, updated;
	}

	static final class Media {
		int id, uid, kind, itemId;
		String file;
		long created;
	}

	static final class Post {
		int id, uid, type, showLoc = 1, original = 2, flag = 1;
		String desc = "", gpsStr = "", gpsGeo = "";
		long created, updated;
		final List<Integer> media = new ArrayList<Integer>();
		final List<Integer> ints = new ArrayList<Integer>();
		final Set<Integer> likers = new HashSet<Integer>();
		final Set<Integer> favers = new HashSet<Integer>();
	}

	static final class Comment {
		int id, type, itemId, itemUid, uid, pid, flag = 1;
		String text;
		long created;
		final Set<Integer> favers = new HashSet<Integer>();
	}

	static final class Msg {
		int id, to, from, mt, itemId;
		String title, desc;
		long created;
	}

	static final class Code {
		String code;
		long expires;
	}

	final SecureRandom random = new SecureRandom();
	final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	final Map<String, Integer> sessions = new HashMap<String, Integer>();
	final Map<String, Code> codes = new HashMap<String, Code>();
	final Set<String> verifiedTels = new HashSet<String>();
	final Map<Integer, Media> media = new LinkedHashMap<Integer, Media>();
	final Map<Integer, Post> posts = new LinkedHashMap<Integer, Post>();
	final Map<Integer, Comment> comments = new LinkedHashMap<Integer, Comment>();
	final List<Msg> msgs = new ArrayList<Msg>();
	/** "a>b": a follows b; "a>b" in invites: a invited b; friends hold both "a>b" and "b>a". */
	final Set<String> follows = new HashSet<String>();
	final Set<String> invites = new HashSet<String>();
	final Set<String> friends = new HashSet<String>();
	final List<Map<String, Object>> advice = new ArrayList<Map<String, Object>>();
	/** chat accounts: name to password; a null password is set by the next /im/login. */
	final Map<String, String> imAccounts = new HashMap<String, String>();
	final Map<String, List<Map<String, Object>>> imBoxes = new HashMap<String, List<Map<String, Object>>>();
	/** chat account name to the token of its latest /im/login (an older login is logged in elsewhere). */
	final Map<String, String> imTokens = new HashMap<String, String>();
	private int nextId = 1;
	private long nextMsgId = 1;

	int newId() {
		return nextId++;
	}

	String newMsgId() {
		return Long.toString(System.currentTimeMillis(), 36) + "-" + (nextMsgId++);
	}

	String randomDigits(int n) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++) b.append(random.nextInt(10));
		return b.toString();
	}

	String newSessionId() {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < 32; i++) b.append(Character.forDigit(random.nextInt(16), 16));
		return b.toString();
	}

	User byTel(String tel) {
		for (User u : users.values()) if (u.tel.equals(tel)) return u;
		return null;
	}

	/** True when the code was issued for tel and has not expired; a matched code is used up. */
	boolean checkCode(String tel, String code) {
		Code c = codes.get(tel);
		if (c == null || code == null || !c.code.equals(code.trim()) || c.expires < System.currentTimeMillis()) return false;
		codes.remove(tel);
		return true;
	}

	boolean isFriend(int a, int b) {
		return friends.contains(a + ">" + b);
	}

	boolean isFollowing(int a, int b) {
		return follows.contains(a + ">" + b);
	}

	List<Integer> friendsOf(int uid) {
		List<Integer> l = new ArrayList<Integer>();
		for (User u : users.values()) if (isFriend(uid, u.id)) l.add(u.id);
		return l;
	}

	void addIntegral(User u, int amount, String desc) {
		u.integrals += amount;
		u.history.add(0, Json.obj("id", String.valueOf(u.history.size() + 1), "integral", String.valueOf(amount),
				"desc", desc, "create_time", time(System.currentTimeMillis())));
	}

	static String time(long ms) {
		return ms == 0 ? "0000-00-00 00:00:00" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	// ---- catalogues (fixed data) ----

	/**
	 * Interests {id, pid, lv, name}, as the app's bundled database has them: lv 0 the categories,
	 * lv 1 the interests a member chooses, lv 2 the sub-interests under some of them.
	 */
	static final String[][] INTERESTS = {
			{"1", "0", "0", "运动"}, {"11", "1", "1", "跑步"}, {"12", "1", "1", "篮球"}, {"13", "1", "1", "游泳"},
			{"2", "0", "0", "艺术"}, {"21", "2", "1", "摄影"}, {"22", "2", "1", "音乐"}, {"23", "2", "1", "绘画"},
			{"3", "0", "0", "生活"}, {"31", "3", "1", "美食"}, {"32", "3", "1", "旅行"}, {"33", "3", "1", "宠物"},
			{"211", "21", "2", "风光"}, {"212", "21", "2", "人像"}, {"221", "22", "2", "吉他"}, {"222", "22", "2", "钢琴"},
			{"223", "22", "2", "其他"}, {"311", "31", "2", "烘焙"}, {"312", "31", "2", "川菜"}};

	/** Areas {id, name, pid, lv}: lv 0 provinces, lv 1 cities, lv 2 districts. */
	static final Object[][] AREAS = {
			{1, "北京", 0, 0}, {2, "河北", 0, 0}, {3, "广东", 0, 0}, {4, "浙江", 0, 0}, {5, "四川", 0, 0},
			{101, "北京市", 1, 1}, {201, "石家庄市", 2, 1}, {202, "唐山市", 2, 1}, {301, "广州市", 3, 1}, {302, "深圳市", 3, 1},
			{401, "杭州市", 4, 1}, {402, "宁波市", 4, 1}, {501, "成都市", 5, 1}, {502, "绵阳市", 5, 1},
			{10101, "东城区", 101, 2}, {10102, "西城区", 101, 2}, {10103, "朝阳区", 101, 2}, {10104, "海淀区", 101, 2},
			{20101, "长安区", 201, 2}, {20102, "桥西区", 201, 2}, {20201, "路南区", 202, 2}, {20202, "路北区", 202, 2},
			{30101, "越秀区", 301, 2}, {30102, "天河区", 301, 2}, {30103, "海珠区", 301, 2}, {30201, "福田区", 302, 2},
			{30202, "南山区", 302, 2}, {40101, "上城区", 401, 2}, {40102, "西湖区", 401, 2}, {40201, "海曙区", 402, 2},
			{40202, "江北区", 402, 2}, {50101, "锦江区", 501, 2}, {50102, "武侯区", 501, 2}, {50201, "涪城区", 502, 2},
			{50202, "游仙区", 502, 2}};

	/** Professions {id, name, pid, lv}: lv 0 industries, 1 professions, 2 jobs, as the app's bundled database has them. */
	static final Object[][] PROFESSIONS = {
			{1, "IT/互联网", 0, 0}, {2, "教育", 0, 0}, {3, "医疗", 0, 0}, {11, "软件开发", 1, 1}, {12, "产品设计", 1, 1},
			{21, "学校教育", 2, 1}, {22, "教育培训", 2, 1}, {31, "医院", 3, 1}, {111, "Java工程师", 11, 2},
			{112, "Android工程师", 11, 2}, {113, "测试工程师", 11, 2}, {121, "产品经理", 12, 2}, {122, "UI设计师", 12, 2},
			{211, "小学教师", 21, 2}, {212, "中学教师", 21, 2}, {213, "大学教师", 21, 2}, {221, "培训讲师", 22, 2},
			{311, "医生", 31, 2}, {312, "护士", 31, 2}, {313, "药剂师", 31, 2}};

	/** Level i needs LEVEL_MIN[i] points; LEVEL_MAX_INT[i] interests may be chosen (as in Constant). */
	static final int[] LEVEL_MIN = {0, 20, 50, 100, 200, 400, 700, 1000, 1500, 2200, 3000};
	static final int[] LEVEL_MAX_INT = {6, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

	static int level(int integrals) {
		int lv = 0;
		while (lv + 1 < LEVEL_MIN.length && integrals >= LEVEL_MIN[lv + 1]) lv++;
		return lv;
	}

	static String[] interest(int id) {
		for (String[] i : INTERESTS) if (Integer.parseInt(i[0]) == id) return i;
		return null;
	}

	/** Cert type codes (Constant.TYPE_*) to the item names the app's cert classes use, and groups. */
	static final Object[][] CERT_TYPES = {
			{1, "ID_PIC_1", "sfz"}, {2, "ID_PIC_2", "sfz"}, {7, "REAL_NAME", "sfz"}, {8, "ID_NUM", "sfz"},
			{3, "DIPLOMA", "xl"}, {9, "UNIVERSITY", "xl"},
			{12, "COMPANY", "zy"}, {13, "PROFESSION", "zy"}, {14, "PIC_BUS_CARD", "zy"},
			{5, "TYPE_DRIVER_LICENSE", "cz"}, {6, "TYPE_VEHICLE_LICENSE", "cz"}, {10, "CAR_OWNER", "cz"}};

	static Object[] certType(int type) {
		for (Object[] t : CERT_TYPES) if ((Integer) t[0] == type) return t;
		return null;
	}
}
