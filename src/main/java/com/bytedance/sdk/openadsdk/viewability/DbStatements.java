/*
 * Supplies one looked-up string and runs four looked-up SQL statements in fixed order on a
 * caller-supplied database, letting any SQLException propagate.
 */
package com.bytedance.sdk.openadsdk.viewability;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.SigL360;

public class DbStatements {
    public static String get() {
        return SigL360.d(8863);
    }


    public static void execute(final SQLiteDatabase db) throws SQLException {
        db.execSQL(SigL360.d(8864));
        db.execSQL(SigL360.d(8865));
        db.execSQL(SigL360.d(8866));
        db.execSQL(SigL360.d(8867));
    }
}
