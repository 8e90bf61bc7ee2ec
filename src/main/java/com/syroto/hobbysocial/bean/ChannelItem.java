/*
 * Persists one interest as an ORMLite row of tb_channel and carries it between the database and
 * the grids and tabs that show interests. The no-argument constructor is the one ORMLite uses to
 * build rows it reads.
 */
package com.syroto.hobbysocial.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Local copy of an interest ("channel"). selected is 0 or 1; orderId is the position in the
 * user's list.
 */
@DatabaseTable(tableName = "tb_channel")
public class ChannelItem {

	/**
	 * id is the primary key, so two items with the same id map to one row.
	 */
	@DatabaseField(id = true)
	private int id;
	@DatabaseField
	private String name;
	@DatabaseField
	private int selected;
	@DatabaseField
	private int orderId;
	@DatabaseField
	private int pid;
	@DatabaseField
	private int lv;

	public ChannelItem() {
	}

	public ChannelItem(int id, String name, int selected, int orderId, int pid, int lv) {
		this.id = id;
		this.name = name;
		this.selected = selected;
		this.orderId = orderId;
		this.pid = pid;
		this.lv = lv;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getPid() {
		return pid;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
}
