package com.brilano.sdk.core.common.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.SigL360;
import com.brilano.sdk.core.common.config2.CountRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Reads and writes the cap database: RateLimiter's counters and operation records, and the show-rule
 * records of AdSourceRuleHandler, whose queries come as (condition, value) pairs joined with AND.
 * An operation record is matched under the counter type it is asked for: app id, zone, key, zone and
 * key, sdk tag or filter.
 */
public class RecordStore {
    private static volatile RecordStore instance;
    private final StorageFactory factory;

    private RecordStore(StorageFactory factory) {
        this.factory = factory;
    }

    public static RecordStore getInstance(StorageFactory factory) {
        if (instance == null) {
            synchronized (RecordStore.class) {
                if (instance == null) {
                    instance = new RecordStore(factory);
                }
            }
        }
        return instance;
    }

    private static String recordColumn(String counterType) {
        if (SigL360.d(5431).equals(counterType)) {
            return "app_id";
        }
        if (SigL360.d(16502).equals(counterType)) {
            return "zone";
        }
        if (SigL360.d(16503).equals(counterType)) {
            return "zone_key";
        }
        if (SigL360.d(6428).equals(counterType)) {
            return "sdk_tag";
        }
        if (SigL360.d(16504).equals(counterType)) {
            return "filter";
        }
        return "key";
    }

    /** Drops the operation records of other days than the given month and day. */
    public synchronized void clearExpired(String month, String day) {
        factory.getWritableDatabase().delete(StorageFactory.RECORDS, "month != ? OR day != ?", new String[]{month, day});
    }

    public synchronized void insertRecord(CountRecord record) {
        ContentValues values = new ContentValues();
        values.put("name", record.getKey());
        values.put("app_id", record.getAppId());
        values.put("zone", record.getZone());
        values.put("key", record.getSourceKey());
        values.put("zone_key", record.getZoneKey());
        values.put("sdk_tag", record.getSdkTag());
        values.put("filter", record.getFilter());
        values.put("month", record.getMonth());
        values.put("day", record.getDay());
        values.put("hour", record.getHour());
        values.put("time", record.getTimestamp());
        factory.getWritableDatabase().insert(StorageFactory.RECORDS, null, values);
    }

    public synchronized CountRecord queryCounter(String key, String counterType) {
        Cursor cursor = factory.getReadableDatabase().query(StorageFactory.COUNTERS, new String[]{"count", "time"},
                "key = ? AND type = ?", new String[]{key, counterType}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new CountRecord(SigL360.d(21), key, counterType, cursor.getLong(1), cursor.getInt(0));
        } finally {
            cursor.close();
        }
    }

    public synchronized void updateCounter(String key, String counterType, int count, long time) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("type", counterType);
        values.put("count", count);
        values.put("time", time);
        factory.getWritableDatabase().insertWithOnConflict(StorageFactory.COUNTERS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized CountRecord queryLastRecord(String value, String counterType) {
        List<CountRecord> records = queryRecords(recordColumn(counterType) + " = ?", new String[]{value}, "1");
        return records.isEmpty() ? null : records.get(0);
    }

    public synchronized List<CountRecord> queryDayRecords(String value, String counterType) {
        Calendar now = Calendar.getInstance();
        return queryRecords(recordColumn(counterType) + " = ? AND month = ? AND day = ?", new String[]{value,
                String.valueOf(now.get(Calendar.MONTH) + 1), String.valueOf(now.get(Calendar.DAY_OF_MONTH))}, null);
    }

    public synchronized List<CountRecord> queryHourRecords(String value, String counterType) {
        Calendar now = Calendar.getInstance();
        return queryRecords(recordColumn(counterType) + " = ? AND month = ? AND day = ? AND hour = ?", new String[]{value,
                String.valueOf(now.get(Calendar.MONTH) + 1), String.valueOf(now.get(Calendar.DAY_OF_MONTH)),
                String.valueOf(now.get(Calendar.HOUR_OF_DAY))}, null);
    }

    private List<CountRecord> queryRecords(String selection, String[] args, String limit) {
        List<CountRecord> records = new ArrayList<>();
        Cursor cursor = factory.getReadableDatabase().query(StorageFactory.RECORDS, new String[]{"name", "app_id", "zone",
                "key", "zone_key", "sdk_tag", "filter", "month", "day", "hour", "time"}, selection, args, null, null, "time DESC", limit);
        try {
            while (cursor.moveToNext()) {
                records.add(new CountRecord(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getInt(8),
                        cursor.getInt(9), cursor.getLong(10)));
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    private static String where(List<Pair<String, String>> conditions, List<String> args) {
        StringBuilder selection = new StringBuilder();
        for (Pair<String, String> condition : conditions) {
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            selection.append(condition.first);
            args.add(condition.second);
        }
        return selection.toString();
    }

    /** The show-rule records that meet every condition, at most limit of them. */
    public synchronized List<CountRecord> query(List<Pair<String, String>> conditions, int limit) {
        List<String> args = new ArrayList<>();
        String selection = where(conditions, args);
        List<CountRecord> records = new ArrayList<>();
        Cursor cursor = factory.getReadableDatabase().query(StorageFactory.RULES, new String[]{"name", "key", "type", "count",
                "start_time", "expire_time", "time"}, selection, args.toArray(new String[0]), null, null, null, String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                CountRecord record = new CountRecord(cursor.getString(0));
                record.setKey(cursor.getString(1));
                record.setType(cursor.getInt(2));
                record.setCount(cursor.getInt(3));
                record.setStartTime(cursor.getLong(4));
                record.setExpireTime(cursor.getLong(5));
                record.setTimestamp(cursor.getLong(6));
                records.add(record);
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    /** Writes a show-rule record: updates the stored one of its kind, key and type when it exists, else adds it. */
    public synchronized void save(CountRecord record, boolean exists) {
        ContentValues values = new ContentValues();
        values.put("name", record.getKey());
        values.put("key", record.getSourceKey());
        values.put("type", record.getType());
        values.put("count", record.getCount());
        values.put("start_time", record.getStartTime());
        values.put("expire_time", record.getExpireTime());
        values.put("time", record.getTimestamp());
        SQLiteDatabase db = factory.getWritableDatabase();
        String[] args = {record.getKey(), record.getSourceKey(), String.valueOf(record.getType())};
        if (!exists || db.update(StorageFactory.RULES, values, "name = ? AND key = ? AND type = ?", args) == 0) {
            db.insert(StorageFactory.RULES, null, values);
        }
    }

    public synchronized void delete(List<Pair<String, String>> conditions) {
        List<String> args = new ArrayList<>();
        String selection = where(conditions, args);
        factory.getWritableDatabase().delete(StorageFactory.RULES, selection, args.toArray(new String[0]));
    }
}
