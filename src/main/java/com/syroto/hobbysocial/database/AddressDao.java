/*
 * Reads and writes Address rows through an ORMLite DAO taken from the shared DatabaseHelper
 * singleton, which keeps one DAO per entity class. Every method catches SQLException, prints it,
 * and returns a default value instead of throwing.
 */
package com.syroto.hobbysocial.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.syroto.hobbysocial.model.v4.Address;

import java.sql.SQLException;
import java.util.List;

public class AddressDao {
	private DatabaseHelper helper;
	private Dao<Address, Integer> dao;
	private Context context;

	/**
	 * If getDao throws, the error is only printed and dao stays null.
	 */
	public AddressDao(Context context) {
		this.context = context;
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(Address.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public Address findById(int id) {
		Address address = null;
		try {
			address = dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return address;
	}

	public void add(Address address) {
		try {
			dao.create(address);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A row must match both pid and lv. The result is null when the query throws, and the empty
	 * list ORMLite returns when nothing matches.
	 */
	public List<Address> findByPidAndLv(int pid, int lv) {
		List<Address> list = null;
		try {
			QueryBuilder<Address, Integer> queryBuilder = dao.queryBuilder();
			Where<Address, Integer> where = queryBuilder.where();
			where.eq("pid", pid).and().eq("lv", lv);
			list = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
}
