/*
 * Stores events in the base table and reads them back, on top of the in-memory batching in
 * EventQueue. loadEvents reads a bounded set of rows and decrypts payloads that are flagged as
 * encrypted. It turns each row into an EventRecord tagged with this queue's priority and source,
 * and deletes rows whose payload comes back empty. saveEvents and deleteEvents run a statement
 * filtered by id, built by buildWhereClause, and then drop the same ids from the pending list.
 * shouldFlush compares the row count from countEvents with the policy's minimum.
 */
package com.bytedance.sdk.component.event.queue;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.event.core.EventManager;
import com.bytedance.sdk.component.event.log.model.EventEntry;
import com.bytedance.sdk.component.event.core.entry.policy.RetryPolicy;
import com.bytedance.sdk.component.event.log.model.record.EventRecord;
import com.bytedance.sdk.component.eventreport.EventReporter;
import com.bytedance.sdk.component.eventreport.StatsReporter;
import com.bytedance.sdk.component.event.log.storage.db.DbHelper;
import com.bytedance.sdk.component.event.core.dispatch.TaskScheduler;
import com.bytedance.sdk.component.event.core.dispatch.TimeWindowCalc;
import com.bytedance.sdk.component.handler.BackgroundHandler;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import evbelor.vfito.MessageFormatter;
import evbelor.vfito.StringBuilderAppender;
import evbelor.vfito.TextJoiner;

public class BaseDbQueue extends EventQueue {

    /**
     * Ids whose payload was empty in the current loadEvents pass. The list is cleared at the start
     * of the pass and again after those ids are deleted.
     */
    protected List<String> invalidIds = new ArrayList<>();
    private RetryPolicy config;

    /**
     * 构造函数
     *
     * @param config 重试策略（用于统计数量阈值判断）
     */
    public BaseDbQueue(Context context, RetryPolicy config) {
        super(context);
        this.config = config;
        // A null policy is replaced by RetryPolicy.getDefault(), so config is set after
        // construction. The null checks in loadEvents and shouldFlush still guard it.
        if (config == null) {
            this.config = RetryPolicy.getDefault();
        }
    }

    /**
     * Skipped when startTime is non-positive; otherwise stats are written even when count is 0.
     */
    private void reportStats(int count, long startTime) {
        if (startTime <= 0) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        DbHelper.executeStatement(getContext(),
                getTableName(),
                StringDecoder.decode(8578),
                new String[] { String.valueOf(elapsed), String.valueOf(count) });
    }

    public static String escapeKey(String s) {
        return MessageFormatter.format(StringDecoder.decode(610), s, StringDecoder.decode(611));
    }

    private static String firstNonEmpty(String a, String b) {
        return TextUtils.isEmpty(a) ? b : a;
    }

    // 按每批最多 1000 个值拼接条件
    private static String buildWhereClause(String column, List<?> values, int batchSize, boolean primary) {
        String op = primary ? StringDecoder.decode(8579) : StringDecoder.decode(8580);
        String separator = primary ? StringDecoder.decode(8581) : StringDecoder.decode(8582);

        // batchSize is capped at 1000. It must be at least 1, because batch is used as a divisor
        // below.
        int batch = Math.min(batchSize, 1000);
        int total = values.size();
        // This is ceiling division. For 2500 ids with a batch of 1000, 2500 % 1000 is 500, so
        // there are 2 + 1 = 3 chunks covering indexes 0-999, 1000-1999 and 2000-2499.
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
        // An empty values list makes chunkCount 0 and leaves sb empty, so a fixed fallback
        // condition on the column is returned instead of an empty string.
        if (TextUtils.isEmpty(where)) {
            where = TextJoiner.join(column, op, StringDecoder.decode(8583));
        }
        return where;
    }

    /**
     * Runs an unfiltered single-column query and reads the int from the first row. A null cursor,
     * an empty cursor or any thrown error leaves the result at 0.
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
        } catch (Throwable e) {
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

    @Override
    public String getTableName() {
        return EventManager.getInstance().getDbConfig().getBaseTable();
    }

    public List<EventEntry> loadEvents(String limit) {
        RetryPolicy config = this.config;
        if (config == null) {
            return new ArrayList<>();
        }
        int maxCount = config.getMaxCount();
        return loadEvents(maxCount, limit);
    }

    /**
     * Reports each event through EventReporter, then runs the same id-filtered statement as
     * deleteEvents and removes those ids from pendingEvents. Unlike deleteEvents, it does not call
     * StatsReporter. Null or empty input does nothing.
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

    public byte getPriority() {
        return 2;
    }

    public byte getSource() {
        return 1;
    }

    public List<EventEntry> loadEvents(int netType, String limit) {
        long time_delay = TimeWindowCalc.calculate(netType, getContext());
        // The window from TimeWindowCalc is clamped to the range 1 to 100 before it is appended to
        // limit. For example, 0 becomes 1, 250 becomes 100 and 40 stays 40.
        if (time_delay <= 0) {
            time_delay = 1;
        } else if (time_delay > 100) {
            time_delay = 100;
        }

        limit += StringDecoder.decode(8587) + time_delay;

        List<EventEntry> results = new ArrayList<>();
        invalidIds.clear();
        Cursor c = DbHelper.query(getContext(), getTableName(),
                new String[] { StringDecoder.decode(745), StringDecoder.decode(1148),
                        StringDecoder.decode(7655) },
                null,
                null, null, null, limit);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    try {
                        String key = c.getString(c.getColumnIndex(StringDecoder.decode(745)));
                        String data = c.getString(c.getColumnIndex(StringDecoder.decode(1148)));
                        int encryptFlag = c.getInt(c.getColumnIndex(StringDecoder.decode(7655)));
                        if (encryptFlag == 1) {
                            data = EventManager.getInstance().getConfig().decrypt(data);
                        }

                        if (TextUtils.isEmpty(data)) {
                            invalidIds.add(key);
                            continue;
                        }

                        // This check runs after the empty-data test. The loop stops at the first
                        // usable row that arrives once 101 records are held, so at most 101
                        // records are returned.
                        if (results.size() > 100) {
                            break;
                        }

                        JSONObject json = PangleVideoBridge.jsonObjectInit(data);
                        EventRecord entry = new EventRecord(key, json);
                        entry.setPriority(getPriority());
                        entry.setSource(getSource());
                        results.add(entry);

                    } catch (Throwable e) {
                    }
                }
            } finally {
                // The cursor is closed before deleteEvents runs. deleteEvents also removes the ids
                // from pendingEvents, and clearing invalidIds afterwards lets the next call start
                // empty.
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
        return results;
    }

    public void recordTiming(int count, long startTime) {
        reportStats(count, startTime);
    }

    /**
     * Runs the id-filtered statement, reports ids.size() under the limiter's counter key, then
     * removes the ids from pendingEvents. ids must not be null.
     */
    public void deleteEvents(List<String> ids) {

        getTableName();
        ids.size();

        String sql = StringDecoder.decode(8585) + getTableName() + StringDecoder.decode(8586) +
                buildWhereClause(StringDecoder.decode(745), ids, 1000, true);

        DbHelper.execSql(getContext(), sql);
        StatsReporter.report(TaskScheduler.limiter.getCounterKey(), ids.size());
        removeEvents(ids);
    }

    /**
     * netType is not used here. For example, 5 rows against a minimum of 5 gives true, and 4 rows
     * gives false.
     */
    public boolean shouldFlush(int netType) {

        if (config == null)
            return false;

        int dbCount = countEvents();
        int minCount = config.getMinCount();

        return dbCount >= minCount;
    }

    /**
     * Matches the fixed delay in EventQueue.scheduleFlush, so both delay modes wait the same time
     * for this queue.
     */
    @Override
    public long getDelay() {
        return BackgroundHandler.getTimeoutMs();
    }
}
