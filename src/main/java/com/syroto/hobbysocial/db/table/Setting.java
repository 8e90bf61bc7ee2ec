/*
 * OrmLite-mapped row keyed by an id that the caller sets, since id = true marks a non-generated
 * key, plus one field per value kind.
 */
package com.syroto.hobbysocial.db.table;

import com.j256.ormlite.field.DatabaseField;

public class Setting {

    @DatabaseField(id = true)
    public int id;

    @DatabaseField
    public boolean booleanValue;

    @DatabaseField
    public float byteValue;

    @DatabaseField
    public float charValue;

    @DatabaseField
    public float doubleValue;

    @DatabaseField
    public float floatValue;

    @DatabaseField
    public int intValue;

    @DatabaseField
    public long longValue;

    @DatabaseField
    public String stringValue;

}
