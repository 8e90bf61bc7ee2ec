/*
 * Base for table classes, whose create and upgrade hand the runtime subclass to DatabaseCreator.
 * create is final, while subclasses may override upgrade, whose default ignores the old and new
 * versions.
 */
package com.syroto.hobbysocial.db.core;

import android.database.sqlite.SQLiteDatabase;

public abstract class TableSchema {

    protected final void create(SQLiteDatabase database) {
        DatabaseCreator.createTable(database, getClass(), null);
    }

    protected void upgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        DatabaseCreator.upgradeTable(database, getClass());
    }

}
