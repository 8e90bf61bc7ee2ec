package com.syroto.hobbysocial.model.v4;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One node of the profession tree (lv 0, 1, 2); pid is the parent's id.
 */
@DatabaseTable(tableName = "tb_profession")
public class Profession implements Serializable {
	/**
	 * Keep this fixed, because changing it makes earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = 6120917045203714389L;

	/**
	 * The id is the primary key, and pid refers to another row of this table.
	 */
	@DatabaseField(id = true)
	public int id;
	@DatabaseField
	public int pid;
	@DatabaseField
	public int lv;
	@DatabaseField
	public String name;

	public Profession() {
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
