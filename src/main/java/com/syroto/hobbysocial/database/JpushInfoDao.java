/*
 * Keeps push-message records that carry an unread flag and a msg_type. markRead picks a lookup by
 * message type through findByMsgType or queryByType, then sets unread to 0 on each match and
 * writes it back through update. countUnread and findHomeItems read the same table.
 */
package com.syroto.hobbysocial.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.syroto.hobbysocial.model.v4.JpushInfoHome;

import java.sql.SQLException;
import java.util.List;

public class JpushInfoDao {
	private DatabaseHelper helper;
	private Dao<JpushInfoHome, Integer> dao;
	private Context context;

	public JpushInfoDao(Context context) {
		this.context = context;
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(JpushInfoHome.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads every row whose unread is not 0 and counts them in memory. Returns 0 when the query
	 * throws.
	 */
	public int countUnread() {
		int count = 0;
		try {
			QueryBuilder<JpushInfoHome, Integer> queryBuilder = dao.queryBuilder();
			queryBuilder.where().ne("unread", 0);
			count = queryBuilder.query().size();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	public List<JpushInfoHome> findByMsgType(String msgType) {
		List<JpushInfoHome> list = null;
		try {
			QueryBuilder<JpushInfoHome, Integer> queryBuilder = dao.queryBuilder();
			Where<JpushInfoHome, Integer> where = queryBuilder.where();
			where.eq("msg_type", msgType);
			list = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * For "Home Help", only msg_type and type must match, and type_item_id is ignored. Every other
	 * msgType also needs item_id to equal type_item_id. A null msgType throws NullPointerException
	 * from equals.
	 */
	public List<JpushInfoHome> queryByType(String msgType, String type, String type_item_id) {
		List<JpushInfoHome> list = null;
		try {
			if (msgType.equals("Home Help")) {
				QueryBuilder<JpushInfoHome, Integer> queryBuilder = dao.queryBuilder();
				Where<JpushInfoHome, Integer> where = queryBuilder.where();
				where.eq("msg_type", msgType).and().eq("type", type);
				list = queryBuilder.query();
			} else {
				QueryBuilder<JpushInfoHome, Integer> queryBuilder = dao.queryBuilder();
				Where<JpushInfoHome, Integer> where = queryBuilder.where();
				where.eq("msg_type", msgType).and().eq("type", type).and().eq("item_id", type_item_id);
				list = queryBuilder.query();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public void add(JpushInfoHome info) {
		try {
			dao.create(info);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns -1 on SQLException, otherwise ORMLite's count of updated rows.
	 */
	public int update(JpushInfoHome info) {
		int count = -1;
		try {
			count = dao.update(info);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Sorted newest first by create_time and limited to the three listed message types.
	 */
	public List<JpushInfoHome> findHomeItems() {
		List<JpushInfoHome> list = null;
		try {
			QueryBuilder<JpushInfoHome, Integer> queryBuilder = dao.queryBuilder();
			queryBuilder.orderBy("create_time", false);
			Where<JpushInfoHome, Integer> where = queryBuilder.where();
			where.eq("msg_type", "Home Photo Item").or().eq("msg_type", "Home Help").or().eq("msg_type", "Home Chat");
			list = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Friend Circle and Message Center clear every row of that type, whatever type and
	 * type_item_id hold. Help and Chat go through queryByType, and any other msgType is handled as
	 * "Home Photo Item". For example, markRead("Home Help", "2", "9") clears all Help rows with
	 * type "2", whatever their item_id.
	 */
	public void markRead(String msgType, String type, String type_item_id) {
		List<JpushInfoHome> infoHomes;
		if (msgType.equals("Home Friend Circle")) {
			infoHomes = findByMsgType("Home Friend Circle");
		} else if (msgType.equals("Home Message Center")) {
			infoHomes = findByMsgType("Home Message Center");
		} else if (msgType.equals("Home Help")) {
			infoHomes = queryByType("Home Help", type, type_item_id);
		} else if (msgType.equals("Home Chat")) {
			infoHomes = queryByType("Home Chat", type, type_item_id);
		} else {
			infoHomes = queryByType("Home Photo Item", type, type_item_id);
		}
		if (infoHomes == null || infoHomes.size() == 0) {
		} else {
			for (int i = 0; i < infoHomes.size(); i++) {
				infoHomes.get(i).unread = 0;
				update(infoHomes.get(i));
			}
		}
	}
}
