/*
 * Keeps Friend rows locally, matched by uid when saving. saveUserList turns UserListInfo records
 * into Friends, building a short profile summary and interest list for each, and stores them
 * through save. The other methods look rows up by uid or im_uname.
 */
package com.syroto.hobbysocial.database;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.syroto.hobbysocial.model.v4.Friend;
import com.syroto.hobbysocial.model.v4.UserListInfo;

import java.sql.SQLException;
import java.util.List;

public class FriendDao {

	private DatabaseHelper helper;
	private Dao<Friend, Integer> dao;
	private Context context;

	public FriendDao(Context context) {
		this.context = context;
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(Friend.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Upserts by uid. When a row already has this uid, its id is copied onto the incoming friend
	 * so that update overwrites that row, and only the first match is used. Otherwise a new row is
	 * created.
	 */
	public void save(Friend friend) {
		try {
			List<Friend> friends = dao.queryForEq("uid", friend.uid);
			if (friends != null && friends.size() > 0) {
				friend.id = friends.get(0).id;
				dao.update(friend);
			} else {
				dao.create(friend);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void saveUserList(List<UserListInfo> users) {
		if (users != null) {
			for (UserListInfo user : users) {
				StringBuilder info = new StringBuilder();
				if (user.meta != null) {
					int count = 0;
					// Collects up to three non-empty profile fields in this order: age, height,
					// education, marital, monthly income, zodiac, constellation. If fewer than
					// three are found, i reaches 7 and the default case sets count to 5 to end the
					// loop. For example, with an empty height but age, education and marital
					// filled in, those three are taken and income is never checked.
					for (int i = 0; count < 3; i++) {
						switch (i) {
						case 0: // age
							if (!TextUtils.isEmpty(user.meta.age)) {
								// Every field taken, including the last, is followed by two
								// spaces.
								info.append(user.meta.age).append("  ");
								count++;
							}
							break;
						case 1: // height
							if (!TextUtils.isEmpty(user.meta.height)) {
								info.append(user.meta.height).append("  ");
								count++;
							}
							break;
						case 2: // education
							if (user.meta.education != null && !TextUtils.isEmpty(user.meta.education.name)) {
								info.append(user.meta.education.name).append("  ");
								count++;
							}
							break;
						case 3: // marital
							if (user.meta.marital != null && !TextUtils.isEmpty(user.meta.marital.name)) {
								info.append(user.meta.marital.name).append("  ");
								count++;
							}
							break;
						case 4: // monthly income
							if (user.meta.month_income != null && !TextUtils.isEmpty(user.meta.month_income.name)) {
								info.append(user.meta.month_income.name).append("  ");
								count++;
							}
							break;
						case 5: // chinese zodiac
							if (user.meta.chinese_zodiac != null && !TextUtils.isEmpty(user.meta.chinese_zodiac.name)) {
								info.append(user.meta.chinese_zodiac.name).append("  ");
								count++;
							}
							break;
						case 6: // constellation
							if (user.meta.constellation != null && !TextUtils.isEmpty(user.meta.constellation.name)) {
								info.append(user.meta.constellation.name).append("  ");
								count++;
							}
							break;
						default:
							count = 5;
							break;
						}
					}
				}

				StringBuilder userInt = new StringBuilder();
				StringBuilder tags = new StringBuilder();
				// Ids are joined with commas and names with two spaces, with nothing after the
				// last entry. Ids 3 and 7 named A and B give "3,7" and "A  B".
				for (int i = 0; i < user.user_int.size(); i++) {
					if (i != user.user_int.size() - 1) {
						userInt.append(String.valueOf(user.user_int.get(i).getId())).append(",");
						tags.append(user.user_int.get(i).getName()).append("  ");
					} else {
						userInt.append(String.valueOf(user.user_int.get(i).getId()));
						tags.append(user.user_int.get(i).getName());
					}
				}

				// Users with an empty nickname are skipped. The other Friend fields come straight
				// from user.info, with a fixed "0" and empty strings in the remaining positions.
				if (user != null && !TextUtils.isEmpty(user.info.nickname)) {
					Friend friend = new Friend(String.valueOf(user.info.id), user.info.mid, user.info.nickname, user.info.avatar, user.info.tel, user.info.gender, user.info.im_id, user.info.im_uname, "0", user.info.level, user.info.cert, user.info.real_name, user.info.groups, user.info.flag, userInt.toString(), tags.toString(), "", user.info.city_live, info.toString(), "", "", "");
					save(friend);
				}
			}
		}
	}

	/**
	 * Also returns false when the query throws.
	 */
	public boolean existsByUid(String uid) {
		boolean exists = false;
		try {
			List<Friend> friends = dao.queryForEq("uid", uid);
			if (friends != null && friends.size() > 0) {
				exists = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return exists;
	}

	public boolean existsByImUname(String im_uname) {
		boolean exists = false;
		try {
			List<Friend> friends = dao.queryForEq("im_uname", im_uname);
			if (friends != null && friends.size() > 0) {
				exists = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return exists;
	}

	public List<Friend> findByImUname(String imUname) {
		List<Friend> list = null;
		try {
			QueryBuilder<Friend, Integer> queryBuilder = dao.queryBuilder();
			Where<Friend, Integer> where = queryBuilder.where();
			where.eq("im_uname", imUname);
			list = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
}
