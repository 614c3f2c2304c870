package com.ralnevan.insight.store;

import android.database.sqlite.SQLiteDatabase;

import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.dart.DartEvent;
import com.ralnevan.insight.db.DatabaseHelper;
import com.ralnevan.insight.db.table.DartEventTable;

/** The monitor's database of recorded names (such as crash folders that could not be deleted). */
public final class EventDispatcher {
    private static volatile EventDispatcher instance;
    private final DatabaseHelper helper = new DatabaseHelper(ApmContext.getContext());
    private final DartEventTable table = new DartEventTable();

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) instance = new EventDispatcher();
            }
        }
        return instance;
    }

    public boolean contains(String name) {
        SQLiteDatabase db = helper.getReadableDatabase();
        return table.exists(db, name);
    }

    public void insert(DartEvent event) {
        table.insertIfAbsent(helper.getWritableDatabase(), event);
    }
}
