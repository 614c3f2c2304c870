package com.jalrilio.duanju.database;

import com.jalrilio.duanju.database.table.DownloadEntry;
import com.jalrilio.duanju.database.table.LookHistoryEntry;

/**
 * The database's tables: the row classes whose tables DBHelper creates on a fresh install.
 */
public final class DBConstant {

    public static final Class<?>[] DB_CLASSES = {LookHistoryEntry.class, DownloadEntry.class};

    private DBConstant() {
    }
}
