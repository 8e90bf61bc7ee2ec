/*
 * A flat row in the ORMLite table tb_home_message for home-screen push reminders. It keeps as
 * plain columns values that JpushInfo nests: the person's uid, nickname and avatar, the object's
 * thumb, desc, type and item fields, and the comment id and text. Rows are built either with the
 * full constructor or with the no-arg constructor plus setters.
 */
package com.syroto.hobbysocial.model.v4;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * @Description:首页提醒推送返回信息
 * 
 */
@DatabaseTable(tableName = "tb_home_message")
public class JpushInfoHome implements Serializable {
	private static final long serialVersionUID = -7574866317028508689L;

	/**
	 * ORMLite assigns id when the row is inserted; it is the table's primary key.
	 */
	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	public String msg_type;
	@DatabaseField
	public int mt;
	@DatabaseField
	public String dt;
	@DatabaseField
	public String dn;
	@DatabaseField
	public String pid;
	@DatabaseField
	public String msg;
	@DatabaseField
	public int unread;

	@DatabaseField
	public String create_time;
	@DatabaseField
	public String uid;
	@DatabaseField
	public String nickname;

	@DatabaseField
	public String avatar;
	/**
	 * rs_flag is a single int, whereas the RelationshipInfo in JpushInfo carries two flags,
	 * fl_flag and fr_flag.
	 */
	@DatabaseField
	public int rs_flag;
	@DatabaseField
	public String thumb;
	@DatabaseField
	public String desc;
	@DatabaseField
	public String type;
	@DatabaseField
	public String item_id;
	@DatabaseField
	public String item_int;
	@DatabaseField
	public String comment_id;

	@DatabaseField
	public String comment;

	/**
	 * Fills every column except id, which stays 0 until the database generates it. Arguments
	 * follow field declaration order, and many adjacent ones are Strings, so swapped arguments
	 * still compile.
	 */
	public JpushInfoHome(String msg_type, int mt, String dt, String dn, String pid, String msg, int unread, String create_time, String uid, String nickname, String avatar, int rs_flag, String thumb, String desc, String type, String item_id, String item_int, String comment_id,
			String comment) {
		super();
		this.msg_type = msg_type;
		this.mt = mt;
		this.dt = dt;
		this.dn = dn;
		this.pid = pid;
		this.msg = msg;
		this.unread = unread;
		this.create_time = create_time;
		this.uid = uid;
		this.nickname = nickname;
		this.avatar = avatar;
		this.rs_flag = rs_flag;
		this.thumb = thumb;
		this.desc = desc;
		this.type = type;
		this.item_id = item_id;
		this.item_int = item_int;
		this.comment_id = comment_id;
		this.comment = comment;
	}

	/**
	 * ORMLite needs a no-argument constructor to build rows read from the table; all fields then
	 * keep their defaults until set.
	 */
	public JpushInfoHome() {
		super();
	}

	/**
	 * Each of the twenty columns has a getter and setter that only read or write the matching
	 * public field, so direct field access behaves the same.
	 */
	public String getAvatar() {
		return avatar;
	}

	public String getComment() {
		return comment;
	}

	public String getComment_id() {
		return comment_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getDesc() {
		return desc;
	}

	public String getDn() {
		return dn;
	}

	public String getDt() {
		return dt;
	}

	/**
	 * Returns the generated id, which is 0 before the row is inserted.
	 */
	public int getId() {
		return id;
	}

	public String getItem_id() {
		return item_id;
	}

	public String getItem_int() {
		return item_int;
	}

	public String getMsg() {
		return msg;
	}

	public String getMsg_type() {
		return msg_type;
	}

	public int getMt() {
		return mt;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPid() {
		return pid;
	}

	public int getRs_flag() {
		return rs_flag;
	}

	public String getThumb() {
		return thumb;
	}

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public int getUnread() {
		return unread;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public void setDt(String dt) {
		this.dt = dt;
	}

	/**
	 * ORMLite updates and deletes locate the row by this id, so changing it changes which row they
	 * affect.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public void setItem_int(String item_int) {
		this.item_int = item_int;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}

	public void setMt(int mt) {
		this.mt = mt;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setRs_flag(int rs_flag) {
		this.rs_flag = rs_flag;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}

}
