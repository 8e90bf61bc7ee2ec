/*
 * Opens the app database file for DatabaseManager. A new file gets only the MasterTable
 * bookkeeping table, and a version change in either direction merely sets
 * DatabaseManager.isDbVersionChanged so that DatabaseManager.init deletes and rebuilds the file.
 */
package com.syroto.hobbysocial.db.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseOpenHelper extends SQLiteOpenHelper {

    DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DatabaseCreator.createTable(db, MasterTable.class, null);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 数据库降级时，设置标记
        DatabaseManager.isDbVersionChanged = true;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 数据库升级时，设置标记
        DatabaseManager.isDbVersionChanged = true;
    }

}
