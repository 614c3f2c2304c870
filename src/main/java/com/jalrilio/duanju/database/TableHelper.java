package com.jalrilio.duanju.database;

import android.database.sqlite.SQLiteDatabase;

import com.jalrilio.duanju.database.local.annotation.Column;
import com.jalrilio.duanju.database.local.annotation.Table;
import com.jalrilio.duanju.database.local.annotation.Unique;

import java.lang.reflect.Field;

/**
 * Creates tables from row classes: each field marked {@link Column} becomes a column of the type
 * that its Java type stores as, UNIQUE when it is marked {@link Unique}.
 */
public final class TableHelper {

    private TableHelper() {
    }

    /** Creates the table of each class under the name its {@link Table} gives. */
    public static void createTablesByClasses(SQLiteDatabase db, Class<?>[] classes) {
        for (Class<?> clazz : classes) {
            Table table = clazz.getAnnotation(Table.class);
            if (table == null) {
                throw new IllegalArgumentException(clazz.getName() + " has no @Table");
            }
            createTable(db, clazz, table.name());
        }
    }

    /** Creates the table of {@code clazz} as {@code tableName} unless it exists. */
    public static void createTable(SQLiteDatabase db, Class<?> clazz, String tableName) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        boolean first = true;
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null) {
                    continue;
                }
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append(column.name()).append(' ').append(sqlType(field.getType()));
                if (field.getAnnotation(Unique.class) != null) {
                    sql.append(" UNIQUE");
                }
            }
        }
        sql.append(')');
        db.execSQL(sql.toString());
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }
}
