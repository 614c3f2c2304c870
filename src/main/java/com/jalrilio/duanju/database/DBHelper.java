/*
 * Single SQLiteOpenHelper for the app, built lazily on the application context with schema version
 * 3. A fresh install creates every table listed in DBConstant.DB_CLASSES through TableHelper. An
 * upgrade instead runs each step whose version the old database has not yet reached.
 */
package com.jalrilio.duanju.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.StringDecoder;
import com.jalrilio.duanju.app.AppApplication;
import com.jalrilio.duanju.database.table.DownloadEntry;

public class DBHelper extends SQLiteOpenHelper {
    private static volatile DBHelper instance;

    private DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    // 私有构造函数，确保单例
    private DBHelper(Context context) {
        // The version passed here decides which onUpgrade steps run, so raising it goes together
        // with adding a matching step there.
        this(context, StringDecoder.decode(54110), null, 3);
    }

    // volatile修饰的双重校验实现单例（线程安全，高效）
    public static DBHelper getInstance() {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    // 单例建议用ApplicationContext，避免内存泄漏
                    instance = new DBHelper(AppApplication.instance);
                }
            }
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TableHelper.createTablesByClasses(db, DBConstant.DB_CLASSES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 数据库版本1 → 2：新增下载任务表
        if (oldVersion < 2) {
            TableHelper.createTable(db, DownloadEntry.class, StringDecoder.decode(14645));
        }

        // The steps are separate ifs, not else branches, so a database at version 1 runs the table
        // creation and then the version 3 statements, in that order.
        if (oldVersion < 3) {
            // All three statements share one try, so if one throws, the ones after it are skipped
            // and the error is only printed. onUpgrade still returns normally, so the database is
            // recorded as version 3 anyway.
            try {
                db.execSQL(StringDecoder.decode(54111));
                db.execSQL(StringDecoder.decode(54112));
                db.execSQL(StringDecoder.decode(54113));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
