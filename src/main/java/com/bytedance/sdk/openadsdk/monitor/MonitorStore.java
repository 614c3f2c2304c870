/*
 * Buffers monitor records in memory, writes them to a SQLite table, and uploads them in batches,
 * with each step posted to the environment's Handler so the buffer and the database work run on
 * that Handler's thread. addRecord queues a source, and the buffer is written once it holds ten
 * entries or five seconds after the last add. saveRecords merges a record into any stored row with
 * the same key fields by adding their three counters, then writes the row back. scheduleUpload
 * posts uploadRunnable after a delay. That runnable reads up to one batch of rows, hands them to
 * the environment, deletes them, stores the time, and schedules another upload while batches come
 * back full.
 */
package com.bytedance.sdk.openadsdk.monitor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.BusMonitorDependWrapper;
import com.bytedance.sdk.openadsdk.fq.db.DbHelper;
import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;
import com.bytedance.sdk.openadsdk.fq.prefs.SpConfig;
import com.bytedance.sdk.openadsdk.monitor.time.MonitorTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责存储监控记录
 */
public class MonitorStore {

    /**
     * 默认游离记录缓存大小
     */
    private static final int DEFAULT_CACHE_SIZE = 10;
    /**
     * The first entry is the row id column, and the rest match the MonitorRecord fields. The same
     * names are used when rows are queried, inserted and read back.
     */
    private static final String[] columns = new String[]{
            StringDecoder.d(13105),
            StringDecoder.d(1977),
            StringDecoder.d(8650),
            StringDecoder.d(27702),
            StringDecoder.d(20070),
            StringDecoder.d(16508),
            StringDecoder.d(5425),
            StringDecoder.d(1607),
            StringDecoder.d(13815),
            StringDecoder.d(2735),
            StringDecoder.d(13916),
            StringDecoder.d(27703),
            StringDecoder.d(13728)
    };

    /**
     * 今天的起始时间
     */
    public static final long todayStart = MonitorTime.getTodayStartMillis();
    /**
     * Set by the constructor. getContext falls back to the context from BusMonitorDependWrapper
     * while this is still null.
     */
    private static Context appContext;
    /**
     * 环境
     */
    private MonitorEnvironment monitorEnv;

    /**
     * 类加载时的时间戳
     */
    private final static long startTimeMillis = System.currentTimeMillis();

    /**
     * 保存缓存
     */
    private final ArrayList<MonitorRecordSource> pendingRecords = new ArrayList<MonitorRecordSource>();

    /**
     * 记录上次上报时间
     */
    private SpConfig dbHelper;

    /**
     * 游离记录持久化
     */
    private final Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {

            // Runs on the Handler's thread, like the add task, so the buffer is never read and
            // written at the same time here.
            if (!MonitorStore.this.isReady()) return;
            if (pendingRecords.isEmpty()) return;
            saveRecords(pendingRecords);
            pendingRecords.clear();
        }
    };

    /**
     * 在一个事务中写入记录，已有相同记录时累加计数
     *
     * @param records 记录源
     */
    private void saveRecords(List<MonitorRecordSource> records) {
        if (records == null || records.isEmpty()) return;
        SQLiteDatabase database = null;
        int i = -1;
        try {
            database = DbHelper.openWritable();
            // Returning before beginTransaction leaves database null, so the finally block does
            // not call endTransaction on a transaction that was never begun.
            if (database == null) return;
            database.beginTransaction();
            for (i = 0; i < records.size(); i++) {
                MonitorRecordSource source = records.get(i);
                // Null sources and sources that produce no record are skipped without stopping the
                // rest of the batch.
                if (source == null) continue;
                MonitorRecord monitorRecord = source.createRecord();
                if (monitorRecord == null) continue;
                // The nine selection arguments are bound in the order str1, str2, str6, str7,
                // str8, str10, int11, long9, str12. The selection string must name its
                // placeholders in that same order, or rows will match on the wrong fields.
                Cursor query = database.query(StringDecoder.d(27701), columns, StringDecoder.d(27705), new String[]{
                        monitorRecord.getStr1(),
                        monitorRecord.getStr2(),
                        monitorRecord.getStr6(),
                        monitorRecord.getStr7(),
                        monitorRecord.getStr8(),
                        monitorRecord.getStr10(),
                        String.valueOf(monitorRecord.getInt11()),
                        String.valueOf(monitorRecord.getLong9()),
                        monitorRecord.getStr12()
                }, null, null, null);

                String IDX = StringDecoder.d(13105);
                String INT3 = StringDecoder.d(27702);
                String INT4 = StringDecoder.d(20070);
                String INT5 = StringDecoder.d(16508);

                // On a match the stored id is reused and the counters are summed. For example, a
                // stored int4 of 3 plus an incoming record with int4 of 1 is written back as 4,
                // while int3 and int5 keep their stored values plus 0.
                if (query != null) {
                    if (query.moveToNext()) {
                        int indexId = query.getColumnIndex(IDX);
                        if (indexId >= 0) {
                            monitorRecord.setId(query.getLong(indexId));
                        }
                        int index3 = query.getColumnIndex(INT3);
                        if (index3 >= 0) {
                            monitorRecord.setInt3(query.getInt(index3)+monitorRecord.getInt3());
                        }

                        int index4 = query.getColumnIndex(INT4);
                        if (index4 >= 0) {
                            monitorRecord.setInt4(query.getInt(index4)+monitorRecord.getInt4());
                        }

                        int index5 = query.getColumnIndex(INT5);
                        if (index5 >= 0) {
                            monitorRecord.setInt5(query.getInt(index5)+monitorRecord.getInt5());
                        }
                    }
                    query.close();
                }

                ContentValues values = new ContentValues();

                // The id is set only for a matched row, and with conflict algorithm 5
                // (SQLiteDatabase.CONFLICT_REPLACE) the merged values replace that row instead of
                // adding a second one.
                if (monitorRecord.getId() > 0) {
                    values.put(IDX, monitorRecord.getId());
                }
                values.put(StringDecoder.d(1977), monitorRecord.getStr1());
                values.put(StringDecoder.d(8650), monitorRecord.getStr2());
                values.put(INT3, monitorRecord.getInt3());
                values.put(INT4, monitorRecord.getInt4());
                values.put(INT5, monitorRecord.getInt5());
                values.put(StringDecoder.d(5425), monitorRecord.getStr6());
                values.put(StringDecoder.d(1607), monitorRecord.getStr7());
                values.put(StringDecoder.d(13815), monitorRecord.getStr8());
                values.put(StringDecoder.d(2735), monitorRecord.getLong9());
                values.put(StringDecoder.d(13916), monitorRecord.getStr10());
                values.put(StringDecoder.d(27703), monitorRecord.getInt11());
                values.put(StringDecoder.d(13728), monitorRecord.getStr12());
                database.insertWithOnConflict(StringDecoder.d(27701), null, values, 5);
            }
            // Reached only when every record in the loop went through without throwing, so the
            // whole batch is committed together or not at all.
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            //未标记成功，事务回滚
        } finally {
            if (database != null) {
                try {
                    // Called in finally so that the transaction is closed even after an exception;
                    // errors from closing it are ignored.
                    database.endTransaction();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * 读取一批记录上报，并删除已上报的记录
     */
    private final Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                SQLiteDatabase database = DbHelper.openReadable();
                if (database == null) {
                    return;
                }

                String selection = StringDecoder.d(27700);

                //上报间隔小于一天时按类加载时间查询，否则按今天的起始时间查询
                long logInterval = monitorEnv.getOnceLogInterval() < 86400000 ? getLogInterval() : todayStart;
                String selectionArgs[] = new String[]{
                        String.valueOf(logInterval)
                };

                // The batch size is passed as the query LIMIT. A count of 5 becomes 10, 50 stays
                // 50, and 150 becomes 10.
                int onceLogCount = Math.max(10, monitorEnv.getOnceLogCount());
                if (onceLogCount > 100) {
                    onceLogCount = 10;
                }

                Cursor query = database.query(StringDecoder.d(27701), getColumns(),
                        selection, selectionArgs, null, null, null, String.valueOf(onceLogCount));

                if (query != null) {
                    ArrayList<MonitorRecord> result = new ArrayList<MonitorRecord>();
                    ArrayList<String> ids = new ArrayList<String>();
                    String IDX = StringDecoder.d(13105);
                    String STR1 = StringDecoder.d(1977);
                    String STR2 = StringDecoder.d(8650);
                    String INT3 = StringDecoder.d(27702);
                    String INT4 = StringDecoder.d(20070);
                    String INT5 = StringDecoder.d(16508);
                    String STR10 = StringDecoder.d(13916);
                    String INT11 = StringDecoder.d(27703);
                    String STR6 = StringDecoder.d(5425);
                    String STR7 = StringDecoder.d(1607);
                    String STR8 = StringDecoder.d(13815);
                    String LONG9 = StringDecoder.d(2735);
                    String STR12 = StringDecoder.d(13728);

                    // Column indexes are looked up once before the loop; a missing column gives
                    // -1, and that field keeps its default in every record.
                    int indexId = query.getColumnIndex(IDX);
                    int index1 = query.getColumnIndex(STR1);
                    int index2 = query.getColumnIndex(STR2);
                    int index3 = query.getColumnIndex(INT3);
                    int index4 = query.getColumnIndex(INT4);
                    int index5 = query.getColumnIndex(INT5);
                    int index6 = query.getColumnIndex(STR6);
                    int index7 = query.getColumnIndex(STR7);
                    int index8 = query.getColumnIndex(STR8);
                    int index9 = query.getColumnIndex(LONG9);
                    int index10 = query.getColumnIndex(STR10);
                    int index11 = query.getColumnIndex(INT11);
                    int index12 = query.getColumnIndex(STR12);

                    while (query.moveToNext()) {
                        MonitorRecord record = new MonitorRecord();
                        if (indexId >= 0) {
                            long l = query.getLong(indexId);
                            record.setId(l);
                            // Ids are collected only when the id column exists, and only collected
                            // ids are deleted after the upload.
                            ids.add(String.valueOf(l));
                        }
                        if (index1 >= 0) {
                            record.setStr1(query.getString(index1));
                        }
                        if (index2 >= 0) {
                            record.setStr2(query.getString(index2));
                        }
                        if (index3 >= 0) {
                            record.setInt3(query.getInt(index3));
                        }
                        if (index4 >= 0) {
                            record.setInt4(query.getInt(index4));
                        }
                        if (index5 >= 0) {
                            record.setInt5(query.getInt(index5));
                        }
                        if (index6 >= 0) {
                            record.setStr6(query.getString(index6));
                        }
                        if (index7 >= 0) {
                            record.setStr7(query.getString(index7));
                        }
                        if (index8 >= 0) {
                            record.setStr8(query.getString(index8));
                        }
                        if (index9 >= 0) {
                            record.setLong9(query.getLong(index9));
                        }
                        if (index10 >= 0) {
                            record.setStr10(query.getString(index10));
                        }
                        if (index11 >= 0) {
                            record.setInt11(query.getInt(index11));
                        }
                        if (index12 >= 0) {
                            record.setStr12(query.getString(index12));
                        }
                        result.add(record);
                    }
                    query.close();
                    if (!result.isEmpty()) {
                        // Rows are deleted as soon as the environment has been handed the list,
                        // not when the reports it queues have finished.
                        monitorEnv.onMonitorUpload(result);

                        //把已经上报的数据删掉
                        SQLiteDatabase db = DbHelper.openWritable();
                        if (db != null && db.isOpen()) {
                            // Appends one fragment per collected id and a separator fragment
                            // between neighbors, so three ids give fragment, separator, fragment,
                            // separator, fragment. This lines up with the params array taken from
                            // ids in the same order.
                            StringBuilder where = new StringBuilder();
                            where.append(StringDecoder.d(27704));
                            for (int i = 0; i < ids.size(); i++) {
                                where.append(StringDecoder.d(532));
                                if (i < ids.size() - 1) {
                                    where.append(StringDecoder.d(587));
                                }
                            }
                            where.append(StringDecoder.d(323));
                            String[] params = ids.toArray(new String[0]);
                            db.delete(StringDecoder.d(27701), where.toString(), params);
                            if (dbHelper != null) {
                                // Stores the current time as the value scheduleUpload(true)
                                // later compares against.
                                dbHelper.setValue(System.currentTimeMillis());
                            }
                        }
                        //本批取满且上报次数未超过1000时继续上报
                        if (result.size() >= onceLogCount && getUploadCount() <= 1000) {
                            // false skips the last-upload time check but still waits the
                            // scheduling delay. Chaining continues only while each batch is full,
                            // so a batch of 7 when the limit is 10 ends the chain.
                            MonitorStore.this.scheduleUpload(false);
                        }
                    }
                }
            } catch (Throwable e) {
                //出错时放弃本次上报
            }
        }
    };

    /**
     * 监控是否可用，首次检查后缓存
     */
    private Boolean monitorReady;
    /**
     * Only ever incremented, once per scheduled run, so after more than 1000 runs this instance
     * stops chaining further batches.
     */
    private int uploadCount = 0;

    /**
     * The first answer is cached for the life of the instance, so later changes to the enabled
     * setting are not seen here.
     */
    private boolean isReady() {
        if (monitorReady == null) {
            monitorReady = monitorEnv != null
                    && monitorEnv.getContext() != null
                    && monitorEnv.isMonitorOpen()
                    && monitorEnv.getHandler() != null;
        }
        return monitorReady;
    }

    /**
     * Any exception is swallowed. monitorEnv can then be left null, and isReady reports false for
     * it.
     */
    private MonitorStore(MonitorEnvironment env) {
        try {
            monitorEnv = new BusMonitorDependWrapper(env);
            dbHelper = new SpConfig(env.getContext());
            appContext = env.getContext();
        } catch (Throwable ignored) {
        }
    }

    public static String[] getColumns() {
        return columns;
    }

    /**
     * Returns the timestamp taken when the class was loaded, which uploadRunnable binds as its
     * selection argument.
     */
    public static long getLogInterval() {
        return startTimeMillis;
    }

    public static Context getContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        return BusMonitorDependWrapper.getReflectContext();
    }

    /**
     * 依赖当中环境创建监控工具
     *
     * @param env 环境
     * @return 监控储存工具
     */
    public static MonitorStore create(MonitorEnvironment env) {
        return new MonitorStore(env);
    }

    /**
     * 添加记录
     *
     * @param source 记录源
     */
    public void addRecord(final MonitorRecordSource source) {
        // When monitoring is not ready the source is dropped silently, before anything is posted.
        if (source == null || !isReady()) return;
        final Handler handler = monitorEnv.getHandler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                pendingRecords.add(source);
                // At ten buffered sources the pending timed flush is cancelled and the buffer is
                // written right away on this thread.
                if (pendingRecords.size() >= DEFAULT_CACHE_SIZE) {
                    // 去除持久化任务
                    handler.removeCallbacks(flushRunnable);
                    // 主动持久化操作
                    saveRecords(pendingRecords);
                    pendingRecords.clear();
                }
            }
        });
        // Every add reschedules the flush, so it fires five seconds after the last add. For
        // example, adds at 0 s and 3 s lead to a flush at 8 s. The add task was posted first, so
        // it runs before the flush.
        handler.removeCallbacks(flushRunnable);
        // 五秒后持久化游离记录
        handler.postDelayed(flushRunnable, 5000);
    }

    /**
     * 定时上传数据
     *
     * @param immediate true-需要使用时间间隔控制，false-直接走上传
     */
    public void scheduleUpload(final boolean immediate) {
        final Handler handler = monitorEnv.getHandler();
        if (monitorEnv == null || handler == null || monitorEnv.getContext() == null || dbHelper == null) {
            return;
        }
        if (!isReady()) {
            return;
        }
        // The delay is never below 10,000 ms, even if the environment returns less.
        final int delay = Math.max(monitorEnv.getOnceLogInterval(), 10000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Counted on every run, including runs that return early because of the time
                    // check below.
                    incrementUploadCount();
                    if (immediate) {
                        long value = dbHelper.getValue();

                        // A stored value of 0 means no upload time has been recorded yet; this run
                        // records the current time and uploads nothing.
                        if (value == 0L) {
                            dbHelper.setValue(System.currentTimeMillis());
                            return;
                        }

                        // The elapsed-time limit applies only when the last upload was today. With
                        // a one-day interval, an upload two hours ago today is skipped, while an
                        // upload yesterday proceeds however recent it was.
                        if (MonitorTime.isToday(value)) {
                            if ((System.currentTimeMillis() - value) < monitorEnv.getUploadIntervalTime()) {
                                return;
                            }
                        }
                    }
                    // Posted rather than run directly, so the upload is queued behind any add and
                    // flush tasks already on the same Handler.
                    handler.post(uploadRunnable);
                } catch (Throwable ignored) {
                }
            }
        }, delay);
    }

    private void incrementUploadCount() {
        uploadCount++;
    }

    private int getUploadCount() {
        return uploadCount;
    }
}
