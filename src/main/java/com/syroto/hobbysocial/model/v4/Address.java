package com.syroto.hobbysocial.model.v4;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One node of the area tree: lv 0 province, 1 city, 2 district; pid is the parent's id.
 */
@DatabaseTable(tableName = "tb_address")
public class Address implements Serializable {
	/**
	 * Keep this fixed, because changing it makes earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = -2466390421374386045L;

	/**
	 * The id is the primary key, so two nodes cannot share it.
	 */
	@DatabaseField(id = true)
	public int id;
	@DatabaseField
	public int pid;
	@DatabaseField
	public int lv;
	@DatabaseField
	public String name;

	public Address() {
	}

	public int getId() {
		return id;
	}

	public int getPid() {
		return pid;
	}

	public int getLv() {
		return lv;
	}

	public String getName() {
		return name;
	}
}
