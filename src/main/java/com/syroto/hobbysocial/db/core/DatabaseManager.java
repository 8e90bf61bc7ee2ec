/*
 * Holds one static SQLite handle for the app and, in init, brings every registered table class up
 * to the version in its Version annotation. Rows of the MasterTable bookkeeping table record each
 * table's stored version. DatabaseOpenHelper opens the file, and its version callbacks only set
 * isDbVersionChanged, which makes init delete the file and start over. getDatabase and close read
 * the handle that init assigns, so init has to run first.
 */
package com.syroto.hobbysocial.db.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.db.model.EnvironmentModel;

import java.util.ArrayList;

/**
 * 数据库管理
 */
public class DatabaseManager {

    /**
     * 数据库版本
     */
    private static final int VERSION = 1;

    /**
     * 数据库名
     */
    private static final String DATABASE_NAME = "HobbySocial.db";

    /**
     * SQLite数据库
     */
    private static SQLiteDatabase database;

    /**
     * 注册使用SQLite数据库的表
     */
    private static ArrayList<Class<? extends TableSchema>> tables = new ArrayList<Class<? extends TableSchema>>();

    /**
     * 数据库版本是否发生变化
     */
    static boolean isDbVersionChanged = false;


    /**
     * 标记：是否正在重试初始化数据库
     **/
    private static boolean isRetrying = false;

    /**
     * Checks isOpen first, so a second call does nothing.
     */
    public static void close() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * For example ("a", "b") gives "a=? and b=? ", with one placeholder per name, so the selection
     * arguments must follow the same order.
     */
    public static String getAndSelection(String... arg) {
        return getSelection("and", arg);
    }

    /**
     * 获得数据库
     */
    public static SQLiteDatabase getDatabase() {
        return database;
    }

    public static String getOrSelection(String... arg) {
        return getSelection("or", arg);
    }

    /**
     * Null or no names give a null selection, which SQLiteDatabase treats as no filter. A single
     * name gives "name=?" without the trailing space that the joined form keeps.
     */
    private static String getSelection(String sqlWhere, String... args) {
        String selection = null;
        if (null != args && 0 != args.length) {
            if (args.length == 1) {
                selection = args[0] + "=?";

            } else {
                StringBuilder sb = new StringBuilder();
                int len = args.length;
                for (int i = 0; i < len; i++) {
                    sb.append(args[i]);
                    sb.append("=? ");
                    if (i < len - 1) {
                        sb.append(sqlWhere + " ");
                    }
                }
                selection = sb.toString();
            }
        }
        return selection;
    }

    /**
     * 初始化数据库
     */
    public static void init(Context context) {
        // 清除上次初始化时注册的表，防止重复执行init()方法时重复添加
        tables.clear();
        // Every registered class needs a Version annotation, because the loop reads
        // version.value() with no null check.
        tables.add(EnvironmentModel.class);

        final String logInfo = "";

        String masterTableName = MasterTable.class.getSimpleName();

        // 获得SQLite数据库
        database = new DatabaseOpenHelper(context, DATABASE_NAME, null, VERSION).getWritableDatabase();

        // getWritableDatabase has already run the helper's onCreate, onUpgrade or onDowngrade as
        // needed, so isDbVersionChanged reflects this open.
        assert null != database;

        // 若数据库版本发生变化，删除数据库，然后重新创建
        if (isDbVersionChanged) {
            // The handle is closed before the file is deleted, and the flag is cleared before
            // recursing. The nested init therefore opens a fresh file, where only onCreate runs,
            // and takes the else branch.
            database.close();
            context.deleteDatabase(DATABASE_NAME);
            isDbVersionChanged = false;
            init(context);

        } else {
            // One transaction covers all tables, so a failure in any of them rolls back every
            // create, upgrade and bookkeeping write.
            database.beginTransaction();
            try {
                for (Class<? extends TableSchema> table : tables) {
                    DatabaseCreator.Version version = table.getAnnotation(DatabaseCreator.Version.class);
                    int curentVersion = version.value();
                    String tableName = table.getSimpleName();

                    // 读取数据库中的表结构记录
                    Cursor cursor = database.query(masterTableName, new String[]{"version"}, "tableName=?", new String[]{tableName}, null, null, null, null);

                    // A row means the table already exists. Work happens only when the
                    // annotation's version is above the stored one; for example, stored 1 and
                    // annotation 2 calls upgrade(database, 1, 2).
                    if (cursor.moveToFirst()) {
                        // TODO：存在升级一找不到就重新创建，这样做会不会有问题
                        int dbVersion = cursor.getInt(0);
                        if (curentVersion > dbVersion) {
                            try {
                                TableSchema tableSchema = table.newInstance();
                                tableSchema.upgrade(database, dbVersion, curentVersion);
                            } catch (SQLException e) {
                                // Only SQLException is caught here. Non-release builds abort,
                                // while release builds drop and recreate the table, losing its
                                // rows.
                                if (!Config.isReleased()) {
                                    throw new RuntimeException("升级表失败:" + tableName, e);

                                } else {
                                    // 直接删除表后重新生成
                                    database.execSQL("DROP TABLE " + tableName);
                                    TableSchema tableSchema = table.newInstance();
                                    tableSchema.create(database);
                                }

                            } finally {
                                // 无论升级是否成功，都更新表版本
                                ContentValues values = new ContentValues();
                                // Because this runs in finally, the write also happens when the
                                // exception propagates. The outer catch then ends the transaction
                                // without success, so the write is rolled back.
                                values.put("version", curentVersion);
                                database.update(masterTableName, values, "tableName=?", new String[]{tableName});
                            }
                        }

                    } else {
                        // newInstance needs an accessible no-argument constructor, and its checked
                        // exceptions fall to the outer catch.
                        TableSchema tableSchema = table.newInstance();
                        tableSchema.create(database);

                        ContentValues values = new ContentValues();
                        values.put("version", curentVersion);
                        values.put("tableName", tableName);

                        // 写入表结构记录
                        database.insertOrThrow(masterTableName, null, values);
                    }
                }

                database.setTransactionSuccessful();

            } catch (Exception e) {
                Log.e(logInfo, "更新表结构失败");

                // The transaction ends here because the method returns below and never reaches the
                // endTransaction after the try.
                database.endTransaction();

                if (!Config.isReleased()) {
                    throw new RuntimeException("升级数据库失败", e);

                } else {
                    // 关闭数据库并删除
                    database.close();
                    context.deleteDatabase(DATABASE_NAME);

                    // isRetrying limits release builds to one delete-and-retry, and a failure
                    // after that throws.
                    if (isRetrying) {
                        throw new RuntimeException("初始化数据库失败");

                    } else {
                        isRetrying = true;
                        init(context);
                    }
                }

                return;
            }

            database.endTransaction();
        }
    }
}
