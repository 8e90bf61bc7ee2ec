/*
 * Reads and writes Profession rows through the DAO cached by the shared DatabaseHelper. Any
 * SQLException is printed instead of thrown.
 */
package com.syroto.hobbysocial.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.syroto.hobbysocial.model.v4.Profession;

import java.sql.SQLException;
import java.util.List;

public class ProfessionDao {
	private DatabaseHelper helper;
	private Dao<Profession, Integer> dao;
	private Context context;

	/**
	 * If getDao fails, the error is printed and dao stays null.
	 */
	public ProfessionDao(Context context) {
		this.context = context;
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(Profession.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A row must match both pid and lv. The result is null when the query throws, and the empty
	 * list ORMLite returns when nothing matches.
	 */
	public List<Profession> findByPidAndLv(int pid, int lv) {
		List<Profession> list = null;
		try {
			QueryBuilder<Profession, Integer> queryBuilder = dao.queryBuilder();
			Where<Profession, Integer> where = queryBuilder.where();
			where.eq("pid", pid).and().eq("lv", lv);
			list = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public void add(Profession profession) {

		try {
			dao.create(profession);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
