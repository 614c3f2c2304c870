package com.bytedance.sdk.component.event.engine.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The host's database for the event engine (bidding's EventDbConfig is the SDK's): its table, file, path, secret,
 * open database, name and backup name.
 */
public interface DbConfig {

    String getTableName();

    String getDbFileName();

    String getDbPath();

    String getSecret();

    SQLiteDatabase getDatabase(Context context);

    String getDbName();

    String getBackupName();
}
