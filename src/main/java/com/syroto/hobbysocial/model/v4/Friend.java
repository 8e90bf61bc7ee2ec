/*
 * ORMLite-mapped friend record, stored in the tb_friend table and also Serializable so the whole
 * object can be passed around. Every column except the generated int id is a String. The
 * no-argument constructor lets ORMLite build instances when it reads rows, and the long
 * constructor fills every column except id, which the database assigns on insert. Each of the 22
 * String columns has both a getter and a setter; id has neither.
 */
package com.syroto.hobbysocial.model.v4;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * No field gives an explicit columnName, so ORMLite names each column after its Java field;
 * renaming a field renames its column and stops existing rows from mapping.
 */
@DatabaseTable(tableName = "tb_friend")
public class Friend implements Serializable {

	private static final long serialVersionUID = 3270295860939054012L;

	/**
	 * With generatedId, the database assigns this key on create and ORMLite writes it back into
	 * the object; until then it keeps its default of 0.
	 */
	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	public String uid;

	@DatabaseField
	public String mid;

	@DatabaseField
	public String nickname;

	@DatabaseField
	public String avatar;

	@DatabaseField
	public String tel;

	@DatabaseField
	public String gender;

	@DatabaseField
	public String im_id;// IM系统中的用户id

	@DatabaseField
	public String im_uname;// IM系统中的用户名

	@DatabaseField
	public String integrals;

	@DatabaseField
	public String level;

	@DatabaseField
	public String cert;

	@DatabaseField
	public String real_name;

	@DatabaseField
	public String groups;

	@DatabaseField
	public String flag;

	@DatabaseField
	public String int_ids;

	@DatabaseField
	public String int_names;

	@DatabaseField
	public String about_me;

	@DatabaseField
	public String city_live;

	/**
	 * Stored as a plain String column, unlike the structured meta fields elsewhere in this
	 * package, so any structure has to be encoded into the string.
	 */
	@DatabaseField
	public String meta;

	@DatabaseField
	public String other1;

	@DatabaseField
	public String other2;

	@DatabaseField
	public String other3;

	/**
	 * ORMLite needs this no-argument constructor to create objects when it maps query results;
	 * removing it breaks reads from tb_friend.
	 */
	public Friend() {
		super();
	}

	/**
	 * Assigns all 22 String columns from positional parameters; id is not a parameter, so it stays
	 * 0 until the object is created in the database. Because every argument is a String, swapping
	 * two of them still compiles and stores the values under the wrong columns.
	 */
	public Friend(String uid, String mid, String nickname, String avatar,
			String tel, String gender, String im_id, String im_uname,
			String integrals, String level, String cert, String real_name,
			String groups, String flag, String int_ids, String int_names,
			String about_me, String city_live, String meta, String other1,
			String other2, String other3) {
		super();
		this.uid = uid;
		this.mid = mid;
		this.nickname = nickname;
		this.avatar = avatar;
		this.tel = tel;
		this.gender = gender;
		this.im_id = im_id;
		this.im_uname = im_uname;
		this.integrals = integrals;
		this.level = level;
		this.cert = cert;
		this.real_name = real_name;
		this.groups = groups;
		this.flag = flag;
		this.int_ids = int_ids;
		this.int_names = int_names;
		this.about_me = about_me;
		this.city_live = city_live;
		this.meta = meta;
		this.other1 = other1;
		this.other2 = other2;
		this.other3 = other3;
	}

	/**
	 * The fields are public, so these accessors are optional; id has no accessor and is read
	 * through the field directly.
	 */
	public String getAbout_me() {
		return about_me;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getCert() {
		return cert;
	}

	public String getCity_live() {
		return city_live;
	}

	public String getFlag() {
		return flag;
	}

	public String getGender() {
		return gender;
	}

	public String getGroups() {
		return groups;
	}

	public String getIm_id() {
		return im_id;
	}

	public String getIm_uname() {
		return im_uname;
	}

	public String getInt_ids() {
		return int_ids;
	}

	public String getInt_names() {
		return int_names;
	}

	public String getIntegrals() {
		return integrals;
	}

	public String getLevel() {
		return level;
	}

	public String getMeta() {
		return meta;
	}

	public String getMid() {
		return mid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOther1() {
		return other1;
	}

	public String getOther2() {
		return other2;
	}

	public String getOther3() {
		return other3;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getTel() {
		return tel;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * Setters change only the in-memory object; the tb_friend row changes only after the object is
	 * saved through an ORMLite DAO.
	 */
	public void setAbout_me(String about_me) {
		this.about_me = about_me;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCert(String cert) {
		this.cert = cert;
	}

	public void setCity_live(String city_live) {
		this.city_live = city_live;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setGroups(String groups) {
		this.groups = groups;
	}

	public void setIm_id(String im_id) {
		this.im_id = im_id;
	}

	public void setIm_uname(String im_uname) {
		this.im_uname = im_uname;
	}

	public void setInt_ids(String int_ids) {
		this.int_ids = int_ids;
	}

	public void setInt_names(String int_names) {
		this.int_names = int_names;
	}

	public void setIntegrals(String integrals) {
		this.integrals = integrals;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setMeta(String meta) {
		this.meta = meta;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOther1(String other1) {
		this.other1 = other1;
	}

	public void setOther2(String other2) {
		this.other2 = other2;
	}

	public void setOther3(String other3) {
		this.other3 = other3;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
