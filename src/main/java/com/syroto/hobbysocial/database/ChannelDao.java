/*
 * Stores ChannelItem rows and tracks which ones are selected through an integer selected column,
 * which the bulk helpers set to 1 or 0. Queries filter by selected, lv and pid, where -1 means no
 * filter on selected or lv. The bulk helpers rewrite selected and orderId one row at a time
 * through update.
 */
package com.syroto.hobbysocial.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.syroto.hobbysocial.bean.ChannelItem;
import com.syroto.hobbysocial.model.v4.Interest;
import com.syroto.hobbysocial.model.v4.UserInt;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ChannelDao {
	private DatabaseHelper helper;
	private Dao<ChannelItem, Integer> dao;
	private Context context;

	public static int counter = 0;
	public static boolean selectedFlag = false;
	public static boolean changedFlag = false;

	public ChannelDao(Context context) {
		this.context = context;
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(ChannelItem.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public ChannelItem findById(int id) {
		ChannelItem item = null;
		try {
			item = dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * When both arguments are -1, every row comes from queryForAll with no explicit order. Every
	 * other case sorts by id ascending. For example, queryChannels(1, -1) returns rows with
	 * selected = 1 at any level, and queryChannels(0, 2) needs selected = 0 and lv = 2.
	 */
	public List<ChannelItem> queryChannels(int selected, int lv) {
		List<ChannelItem> list = null;
		try {
			if (lv == -1) {
				if (selected == -1) {
					list = dao.queryForAll();
				} else {
					QueryBuilder<ChannelItem, Integer> queryBuilder = dao.queryBuilder();
					queryBuilder.orderBy("id", true);
					Where<ChannelItem, Integer> where = queryBuilder.where();
					where.eq("selected", selected);
					list = queryBuilder.query();
				}
			} else {
				if (selected == -1) {
					QueryBuilder<ChannelItem, Integer> queryBuilder = dao.queryBuilder();
					queryBuilder.orderBy("id", true);
					Where<ChannelItem, Integer> where = queryBuilder.where();
					where.eq("lv", lv);
					list = queryBuilder.query();
				} else {
					QueryBuilder<ChannelItem, Integer> queryBuilder = dao.queryBuilder();
					queryBuilder.orderBy("id", true);
					Where<ChannelItem, Integer> where = queryBuilder.where();
					where.eq("selected", selected).and().eq("lv", lv);
					list = queryBuilder.query();
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * A selected value of -1 drops the selected filter, so only pid is matched. Results are sorted
	 * by id.
	 */
	public List<ChannelItem> queryByPid(int pid, int selected) {
		List<ChannelItem> list = null;
		try {
			if (selected == -1) {
				QueryBuilder<ChannelItem, Integer> queryBuilder = dao.queryBuilder();
				queryBuilder.orderBy("id", true);
				Where<ChannelItem, Integer> where = queryBuilder.where();
				where.eq("pid", pid);
				list = queryBuilder.query();
			} else {
				QueryBuilder<ChannelItem, Integer> queryBuilder = dao.queryBuilder();
				queryBuilder.orderBy("id", true);
				Where<ChannelItem, Integer> where = queryBuilder.where();
				where.eq("pid", pid).and().eq("selected", selected);
				list = queryBuilder.query();
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public void add(ChannelItem item) {
		try {
			dao.create(item);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns ORMLite's count of changed rows, or -1 when the update throws. This lets a caller
	 * tell a failure apart from an update that touched no rows.
	 */
	public int update(ChannelItem item) {
		int count = -1;
		try {
			count = dao.update(item);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Each Interest's id, pid and lv go through Integer.parseInt, so a non-numeric value throws
	 * NumberFormatException out of this method. A null list gives null.
	 */
	public List<ChannelItem> toChannelItems(List<Interest> interests) {
		List<ChannelItem> items = new ArrayList<ChannelItem>();
		if (interests == null) {
			items = null;
		} else {
			for (Interest interest : interests) {
				items.add(new ChannelItem(Integer.parseInt(interest.id), interest.name, 0, 0, Integer.parseInt(interest.pid), Integer.parseInt(interest.lv)));
			}
		}
		return items;
	}

	/**
	 * Returns false when the table is empty or the query fails. Returns true after every row has
	 * been unselected.
	 */
	public boolean clearSelection() {
		boolean isSuccess = false;
		try {
			List<ChannelItem> list = dao.queryForAll();
			if (list == null || list.size() == 0) {
			} else {
				unselectAll(list);
				isSuccess = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * Looks up rows with selected = 1 at any level and passes them to unselectAll, which leaves
	 * them at selected = 0 with orderId 0..n-1. Returns false when no row was selected.
	 */
	public boolean selectDefault() {
		boolean isSuccess = false;
		List<ChannelItem> list = queryChannels(1, -1);
		if (list == null || list.size() == 0) {
		} else {
			unselectAll(list);
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * orderId follows list position, so three items get 0, 1 and 2. A failed update is only
	 * printed and still counts toward the returned total.
	 */
	public int unselectAll(List<ChannelItem> list) {
		int count = 0;
		if (list != null) {
			for (ChannelItem item : list) {
				item.setSelected(0);
				item.setOrderId(count);
				update(item);
				count++;
			}
		}
		return count;
	}

	/**
	 * Same as unselectAll but sets selected to 1. A null or empty list returns 0.
	 */
	public int setAllSelected(List<ChannelItem> list) {
		int count = 0;
		if (list == null || list.size() == 0) {
		} else {
			for (ChannelItem item : list) {
				item.setSelected(1);
				item.setOrderId(count);
				update(item);
				count++;
			}
		}
		return count;
	}

	/**
	 * Writes each row back as it is.
	 */
	public void updateChannels(List<ChannelItem> list) {
		if (list != null) {
			for (ChannelItem item : list) {
				update(item);
			}
		}
	}

	/**
	 * Treats each UserInt id as a ChannelItem primary key and selects that row. Ids with no
	 * matching row are skipped, and orderId is left unchanged.
	 */
	public void selectByUserInts(List<UserInt> userInts) {
		if (userInts == null || userInts.size() == 0) {
		} else {
			ChannelItem item;
			for (int i = 0; i < userInts.size(); i++) {
				item = findById(userInts.get(i).getId());
				if (item != null) {
					item.setSelected(1);
					update(item);
				}
			}
		}
	}
}
