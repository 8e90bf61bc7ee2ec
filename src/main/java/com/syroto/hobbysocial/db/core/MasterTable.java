/*
 * Schema of the bookkeeping table, with one row per registered table, found by tableName and
 * holding its version, which defaults to 1.
 */
package com.syroto.hobbysocial.db.core;

public class MasterTable extends TableSchema {

    @DatabaseCreator.Default(intValue = 1)
    @DatabaseCreator.NotNull
    public int version;

    @DatabaseCreator.NotNull
    public String tableName;

}
