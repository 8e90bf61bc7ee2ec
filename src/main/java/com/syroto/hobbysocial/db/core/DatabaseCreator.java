package com.syroto.hobbysocial.db.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

/**
 * 按 TableSchema 子类的 public 字段建表: 每个字段一列, 列名即字段名
 */
public class DatabaseCreator {

    /** 表结构版本, DatabaseManager 据此升级表 */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        int value();
    }

    /** 主键列 */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface PrimaryKey {
        boolean autoIncrement() default false;
    }

    /** 数值列的默认值: long 字段用 longValue, 其他用 intValue */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Default {
        int intValue() default 0;

        long longValue() default 0L;
    }

    /** 非空列 */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface NotNull {
    }

    /**
     * 建表
     *
     * @param tableName 表名, 为 null 时用类名
     */
    public static void createTable(SQLiteDatabase database, Class<? extends TableSchema> table, String tableName) {
        // A null name falls back to the simple class name, the same name upgradeTable always uses.
        if (tableName == null) {
            tableName = table.getSimpleName();
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        // The first column gets no leading comma, and every later one is preceded by ", ".
        String separator = "";
        // getFields returns only public fields, inherited ones included, in no guaranteed order,
        // so column order may differ from declaration order.
        for (Field field : table.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                sql.append(separator).append(columnDefinition(field, true));
                separator = ", ";
            }
        }
        // IF NOT EXISTS turns a call on an existing table into a no-op, even when its columns
        // differ from the class.
        database.execSQL(sql.append(")").toString());
    }

    /**
     * 升级表: 表不存在时建表, 否则补上新增字段的列
     */
    public static void upgradeTable(SQLiteDatabase database, Class<? extends TableSchema> table) {
        String tableName = table.getSimpleName();
        Set<String> columns = new HashSet<String>();
        Cursor cursor = database.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        if (columns.isEmpty()) {
            createTable(database, table, tableName);
            return;
        }
        for (Field field : table.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !columns.contains(field.getName())) {
                // Existing columns are never altered or dropped, so a field removed from the class
                // leaves its column in place.
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnDefinition(field, false));
            }
        }
    }

    /**
     * 列定义, 如 "id INTEGER PRIMARY KEY AUTOINCREMENT DEFAULT 0"。
     * 加列时(withKey 为 false)不能带主键, 非空列也必须有默认值, 所以只在建表时加这两项。
     */
    private static String columnDefinition(Field field, boolean withKey) {
        StringBuilder sb = new StringBuilder(field.getName()).append(' ').append(columnType(field.getType()));
        PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
        if (withKey && primaryKey != null) {
            sb.append(" PRIMARY KEY");
            if (primaryKey.autoIncrement()) {
                sb.append(" AUTOINCREMENT");
            }
        }
        if (withKey && field.isAnnotationPresent(NotNull.class)) {
            sb.append(" NOT NULL");
        }
        Default def = field.getAnnotation(Default.class);
        if (def != null) {
            // A long field with longValue 5 writes DEFAULT 5. An int field with the same
            // annotation ignores longValue and writes intValue, here 0.
            sb.append(" DEFAULT ").append(field.getType() == long.class ? def.longValue() : def.intValue());
        }
        return sb.toString();
    }

    private static String columnType(Class<?> type) {
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == boolean.class || type == Integer.class || type == Long.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        // Any type not matched above, String included, becomes TEXT.
        return "TEXT";
    }
}
