/*
 * Owns the single SQLite database behind the DAO classes and hands out ORMLite DAOs for its entity
 * classes. getInstance builds the helper once. onCreate or onUpgrade shape the schema when the
 * database is opened, and getDao reuses one DAO per entity class name.
 */
package com.syroto.hobbysocial.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.syroto.hobbysocial.bean.ChannelItem;
import com.syroto.hobbysocial.model.v4.Address;
import com.syroto.hobbysocial.model.v4.Friend;
import com.syroto.hobbysocial.model.v4.JpushInfoHome;
import com.syroto.hobbysocial.model.v4.Profession;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static DatabaseHelper instance = null;
	private Map<String, Dao> daoCache = new HashMap<String, Dao>();

	/**
	 * Opens quyou.db at schema version 2. A device holding a lower version goes through onUpgrade.
	 */
	private DatabaseHelper(Context context) {
		super(context, "quyou.db", null, 2);
	}

	/**
	 * Stores the application context rather than the context passed in, so the singleton does not
	 * hold a reference to the caller itself.
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		Context applicationContext = context.getApplicationContext();
		if (instance == null) {
			synchronized (DatabaseHelper.class) {
				if (instance == null)
					instance = new DatabaseHelper(applicationContext);
			}
		}
		return instance;
	}

	/**
	 * After this call, the next getInstance builds a fresh helper.
	 */
	public static synchronized void resetInstance() {
		instance = null;
	}

	public void close() {
		super.close();
		Set<String> entries = daoCache.keySet();
		Iterator<String> iterator = entries.iterator();
		while (iterator.hasNext()) {
			String entry = iterator.next();
			Dao dao = daoCache.get(entry);
			dao = null;
		}
	}

	/**
	 * The cache key is the class's simple name, so later calls get the same DAO without asking
	 * ORMLite again.
	 */
	public synchronized Dao getDao(Class c) throws SQLException {
		Dao dao = null;
		String className = c.getSimpleName();
		if (daoCache.containsKey(className)) {
			dao = daoCache.get(className);
		}
		if (dao == null) {
			dao = super.getDao(c);
			daoCache.put(className, dao);
		}
		return dao;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, Address.class);
			TableUtils.createTable(connectionSource, Profession.class);
			TableUtils.createTable(connectionSource, JpushInfoHome.class);
			TableUtils.createTable(connectionSource, ChannelItem.class);
			TableUtils.createTable(connectionSource, Friend.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		switch (oldVersion) {
		case 1:
			try {
				TableUtils.createTable(connectionSource, Friend.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}
}
