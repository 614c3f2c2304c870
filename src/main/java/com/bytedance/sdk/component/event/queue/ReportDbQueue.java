/*
 * Stores and reads events in the report table, following the same save, delete, count and load
 * steps as BaseDbQueue. loadEvents can skip rows older than the expiry window from EventManager.
 * Under mode one, when getSource returns 3, it also reads an extra flag column. It passes each
 * parsed record to EventReporter.addEventInfo. Under mode two, shouldFlush lets network types 1
 * and 2 flush on any row. The queue keeps EventQueue's default 10000 ms delay.
 */
package com.bytedance.sdk.component.event.queue;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.event.core.EventConfig;
import com.bytedance.sdk.component.event.core.EventManager;
import com.bytedance.sdk.component.event.log.model.EventEntry;
import com.bytedance.sdk.component.event.core.entry.policy.RetryPolicy;
import com.bytedance.sdk.component.event.log.model.record.EventRecord;
import com.bytedance.sdk.component.eventreport.EventReporter;
import com.bytedance.sdk.component.eventreport.StatsReporter;
import com.bytedance.sdk.component.event.log.storage.DbConfig;
import com.bytedance.sdk.component.event.log.storage.db.DbHelper;
import com.bytedance.sdk.component.event.core.dispatch.TaskScheduler;
import com.bytedance.sdk.component.event.core.dispatch.TimeWindowCalc;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import evbelor.vfito.MessageFormatter;
import evbelor.vfito.StringBuilderAppender;
import evbelor.vfito.TextJoiner;

public class ReportDbQueue extends EventQueue {

    /**
     * Ids with empty payloads found during the current loadEvents pass. They are deleted and the
     * list is cleared in its finally block.
     */
    protected List<String> invalidIds = new ArrayList<>();
    private RetryPolicy config;
    private final Context context2;

    /**
     * 构造函数
     *
     * @param config 重试策略（用于统计数量阈值判断）
     */
    public ReportDbQueue(Context context, RetryPolicy config) {
        super(context);
        this.context2 = context;
        this.config = config;
        if (config == null) {
            this.config = RetryPolicy.getDefault();
        }
    }

    @Override
    public String getTableName() {
        // Returns null when EventManager has no DbConfig.
        DbConfig dbConfig = EventManager.getInstance().getDbConfig();
        return dbConfig != null ? dbConfig.getReportTable() : null;
    }

    private void reportStats(int count, long startTime) {
        // Skipped when startTime is non-positive, since elapsed would otherwise equal the current
        // epoch milliseconds.
        if (startTime <= 0) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // Uses its own timing statement, with elapsed milliseconds and count as its two arguments.
        DbHelper.executeStatement(getContext(), getTableName(), StringDecoder.decode(63813),
                new String[] { String.valueOf(elapsed), String.valueOf(count) });
        getTableName();
    }

    public static String escapeKey(String s) {
        return MessageFormatter.format(StringDecoder.decode(610), s, StringDecoder.decode(611));
    }

    private static String firstNonEmpty(String a, String b) {
        return TextUtils.isEmpty(a) ? b : a;
    }

    // 按每批最多 1000 个值拼接条件
    private static String buildWhereClause(String column, List<?> values, int batchSize, boolean primary) {
        // Builds the same chunked condition as BaseDbQueue: at most 1000 ids per chunk, chunks
        // joined by the separator, and a fixed fallback condition when values is empty.
        String op = primary ? StringDecoder.decode(8579) : StringDecoder.decode(8580);
        String separator = primary ? StringDecoder.decode(8581) : StringDecoder.decode(8582);

        int batch = Math.min(batchSize, 1000);
        int total = values.size();
        // Exactly 1000 ids give 1000 % 1000 = 0, so chunkCount is 1. 1001 ids give 2.
        int chunkCount = (total % batch == 0) ? (total / batch) : (total / batch + 1);
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < chunkCount; i++) {
            int fromIndex = i * batch;
            int toIndex = Math.min(fromIndex + batch, total);
            List<?> sub = values.subList(fromIndex, toIndex);
            String joined = firstNonEmpty(TextUtils.join(StringDecoder.decode(6419), sub), "");

            if (i != 0) {
                sb.append(separator);
            }
            StringBuilderAppender.append(sb, column, op, StringDecoder.decode(409), joined);
            sb.append(StringDecoder.decode(261));
        }

        String where = sb.toString();
        if (TextUtils.isEmpty(where)) {
            where = TextJoiner.join(column, op, StringDecoder.decode(8583));
        }
        return where;
    }

    /**
     * Reports each event, runs the id-filtered statement and removes the ids from pendingEvents.
     * Unlike deleteEvents, it skips StatsReporter.
     */
    public void saveEvents(List<EventEntry> events) {
        if (events == null || events.size() == 0) {
            return;
        }

        List<String> keys = new LinkedList<>();
        for (EventEntry en : events) {
            keys.add(en.getId());
            EventReporter.reportEvent(en);
        }

        getTableName();
        keys.size();
        String sql = StringDecoder.decode(8585) + getTableName() + StringDecoder.decode(8586)
                + buildWhereClause(StringDecoder.decode(745), keys, 1000, true);
        DbHelper.execSql(getContext(), sql);

        removeEvents(keys);
    }

    /**
     * Records from this table get priority 2 and source 0. ReportFallbackQueue overrides the
     * priority.
     */
    public byte getPriority() {
        return 2;
    }

    public byte getSource() {
        return 0;
    }

    /**
     * Catches Exception here rather than Throwable. Any caught failure, including an empty cursor,
     * returns 0.
     */
    public int countEvents() {
        Cursor cursor = null;
        int dbCount = 0;
        try {
            cursor = DbHelper.query(getContext(),
                    getTableName(),
                    new String[] { StringDecoder.decode(8584) },
                    null,
                    null,
                    null,
                    null,
                    null);
            if (cursor != null) {
                cursor.moveToFirst();
                dbCount = cursor.getInt(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return dbCount;
    }

    public List<EventEntry> loadEvents(int netType, String limit) {
        long time_delay = TimeWindowCalc.calculate(netType, getContext());
        getTableName();
        // For example, a window of 0 becomes 1 and a window of 500 becomes 100 before it is
        // appended to limit.
        if (time_delay <= 0) {
            time_delay = 1;
        } else if (time_delay > 100) {
            time_delay = 100;
        }

        limit += StringDecoder.decode(8587) + time_delay;

        List<EventEntry> results = new ArrayList<>();
        invalidIds.clear();
        Cursor c = null;

        // 计算过期时间阈值（单位ms，0表示不过期）
        long ttlMillis = EventManager.getInstance().getExpireMillis();
        String whereClause = null;
        String[] whereArgs = null;
        // With a TTL of 3,600,000 ms and a current time of 10,000,000 ms, the threshold argument
        // is 6,400,000. A TTL of 0 or less applies no filter.
        if (ttlMillis > 0) {
            long threshold = System.currentTimeMillis() - ttlMillis;
            whereClause = StringDecoder.decode(63814);
            whereArgs = new String[] { String.valueOf(threshold) };
        }

        // The fourth column is queried, and later read and set as the record's flag, only in mode
        // one when getSource() returns 3.
        if (EventReporter.isModeOne() && getSource() == 3) {
            c = DbHelper.query(getContext(), getTableName(),
                    new String[] { StringDecoder.decode(745), StringDecoder.decode(1148),
                            StringDecoder.decode(7655), StringDecoder.decode(6282) },
                    whereClause,
                    whereArgs, null, null, limit);
        } else {
            c = DbHelper.query(getContext(), getTableName(),
                    new String[] { StringDecoder.decode(745), StringDecoder.decode(1148),
                            StringDecoder.decode(7655) },
                    whereClause,
                    whereArgs, null, null, limit);
        }
        if (c != null) {
            try {
                // The config is read once per call and used to decrypt each row whose flag is 1.
                EventConfig config = EventManager.getInstance().getConfig();
                while (c.moveToNext()) {
                    try {
                        String key = c.getString(c.getColumnIndex(StringDecoder.decode(745)));
                        String data = c.getString(c.getColumnIndex(StringDecoder.decode(1148)));
                        int encryptFlag = c.getInt(c.getColumnIndex(StringDecoder.decode(7655)));
                        int flag = 0;
                        if (EventReporter.isModeOne() && getSource() == 3) {
                            flag = c.getInt(c.getColumnIndex(StringDecoder.decode(6282)));
                        }

                        if (encryptFlag == 1) {
                            data = config.decrypt(data);
                        }

                        if (TextUtils.isEmpty(data)) {
                            invalidIds.add(key);
                            continue;
                        }

                        // Uses the same cap as BaseDbQueue, so at most 101 records are returned.
                        if (results.size() > 100) {
                            break;
                        }

                        JSONObject json = PangleVideoBridge.jsonObjectInit(data);
                        EventRecord entry = new EventRecord(key, json);
                        entry.setSource(getSource());
                        entry.setPriority(getPriority());
                        if (EventReporter.isModeOne() && getSource() == 3) {
                            entry.setFlag(flag);
                        }
                        // The parsed JSON and the record go to EventReporter.addEventInfo before
                        // the record is kept. An exception here drops only this row.
                        EventReporter.addEventInfo(json, entry);
                        results.add(entry);

                    } catch (Throwable e) {
                        e.getMessage();
                    }
                }
            } finally {
                // The cursor is closed first. Then the marked ids are deleted, which also removes
                // them from pendingEvents.
                try {
                    c.close();
                    if (!invalidIds.isEmpty()) {
                        deleteEvents(invalidIds);
                        invalidIds.clear();
                    }
                } catch (Exception e) {
                }
            }
        }

        getTableName();
        results.size();

        return results;
    }

    /**
     * Passes the policy's max count as the first argument of loadEvents(int, String), which hands
     * it to TimeWindowCalc.calculate.
     */
    public List<EventEntry> loadEvents(String limit) {
        RetryPolicy config = this.config;
        if (config == null) {
            return new ArrayList<>();
        }

        int maxCount = config.getMaxCount();
        return loadEvents(maxCount, limit);
    }

    public void recordTiming(int count, long startTime) {
        reportStats(count, startTime);
    }

    /**
     * Runs the id-filtered statement, reports the count to StatsReporter, and removes the ids from
     * pendingEvents. ids must be non-null.
     */
    public void deleteEvents(List<String> ids) {
        getTableName();
        ids.size();
        String sql = StringDecoder.decode(8585) + getTableName() + StringDecoder.decode(8586)
                + buildWhereClause(StringDecoder.decode(745), ids, 1000, true);
        DbHelper.execSql(getContext(), sql);
        StatsReporter.report(TaskScheduler.limiter.getCounterKey(), ids.size());
        removeEvents(ids);
    }

    public boolean shouldFlush(int netType) {
        if (config == null)
            return false;
        int dbCount = countEvents();
        int minCount = config.getMinCount();
        getTableName();

        if (!EventReporter.isModeTwo()) {
            return dbCount >= minCount;
        }

        // Under mode two, network types 1 and 2 flush once any row exists. For example, 3 rows
        // against a minimum of 10 gives true for netType 1 and false for netType 0.
        if (netType == 1 || netType == 2) {
            return dbCount > 0;
        } else {
            return dbCount >= minCount;
        }
    }

}
