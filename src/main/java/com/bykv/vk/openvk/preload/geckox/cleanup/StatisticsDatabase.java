/*
 * Stores per-package cleanup outcomes in SQLite, one database file per process. saveStatistic
 * inserts one row. collectAndClear reads every row into PackageStatisticModel objects and then
 * deletes the rows. Both methods are synchronized on the single instance, so a save through this
 * class cannot land between the read and the delete. The table comes from one statement run in
 * onCreate at schema version 1, and onUpgrade does nothing.
 */
package com.bykv.vk.openvk.preload.geckox.cleanup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.SigL360;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.statistic.model.StatisticModel;
import com.bykv.vk.openvk.preload.geckox.utils.CloseableUtils;
import com.bykv.vk.openvk.preload.geckox.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class StatisticsDatabase extends SQLiteOpenHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed helper
     * to other threads.
     */
    private static volatile StatisticsDatabase instance;

    /**
     * Built once from the application context, so no caller's Activity is retained. The file name
     * embeds the current process name, so each process gets its own database. Later calls ignore
     * ctx.
     */
    public static StatisticsDatabase getInstance(Context ctx) {
        //单例多线程
        if ( instance == null ) {
            synchronized ( StatisticsDatabase.class ) {
                if ( instance == null ) {
                    instance = new StatisticsDatabase(
                            ctx.getApplicationContext(),
                            new StringBuilder(SigL360.d(53045))
                                    .append(CommonUtils.getProcessName())
                                    .append(SigL360.d(27688)).toString(),
                            null
                    );
                }
            }
        }
        return instance;
    }

    /**
     * 读取全部统计记录后清空表
     * @return
     */
    public final synchronized List<StatisticModel.PackageStatisticModel> collectAndClear() {
        List<StatisticModel.PackageStatisticModel> packageStatisticModelList = new ArrayList<>();
        Cursor cursor = null;
        try {
            //对StatisticsDatabase的查询，条件为null
            cursor = instance.getWritableDatabase().query(SigL360.d(53045),
                    null, null, null,
                    null, null, null);

            // The query passes no selection, so every row and column is read.
            if ( cursor == null ) return packageStatisticModelList;

            while ( cursor.moveToNext() ) {
                String accessKey = cursor.getString(cursor.getColumnIndex(SigL360.d(13598)));
                String channel = cursor.getString(cursor.getColumnIndex(SigL360.d(6282)));
                int cleanType = cursor.getInt(cursor.getColumnIndex(SigL360.d(13610)));
                int statsType = cursor.getInt(cursor.getColumnIndex(SigL360.d(2512)));
                long version = cursor.getLong(cursor.getColumnIndex(SigL360.d(35230)));
                int errCode = cursor.getInt(cursor.getColumnIndex(SigL360.d(721)));
                String errMsg = cursor.getString(cursor.getColumnIndex(SigL360.d(722)));
                int cleanStrategy = cursor.getInt(cursor.getColumnIndex(SigL360.d(13611)));
                long cleanDuration = cursor.getLong(cursor.getColumnIndex(SigL360.d(13612)));

                StatisticModel.PackageStatisticModel packageStatisticModel = new StatisticModel.PackageStatisticModel();
                packageStatisticModel.accessKey = accessKey;
                packageStatisticModel.channel = channel;
                packageStatisticModel.statsType = statsType;
                // The stored version is exposed through the model's id field.
                packageStatisticModel.id = version;
                // errCode 0 is the success value written by PackageStatisticsReporter and becomes
                // null here. Any other value becomes its decimal string; for example 601 becomes
                // "601".
                packageStatisticModel.errCode = errCode == 0 ? null : String.valueOf(errCode);
                packageStatisticModel.errMsg = errMsg;
                packageStatisticModel.cleanType = cleanType;
                packageStatisticModel.cleanDuration = cleanDuration;
                packageStatisticModel.cleanStrategy = cleanStrategy;

                packageStatisticModelList.add(packageStatisticModel);
            }

            //查询完成之后直接删除
            instance.getWritableDatabase().delete(SigL360.d(53045),
                    null,
                    null);
        } catch (Exception e) {
            // If reading fails partway, the delete is skipped, so the rows stay for the next call,
            // while the rows parsed so far are still returned. If only the delete fails, the
            // returned rows also remain and will be read again.
            GeckoLogger.w(SigL360.d(53046), SigL360.d(53047), e);
        }
        CloseableUtils.close(cursor);
        return packageStatisticModelList;
    }

    /**
     * 本地数据落地
     * @param accessKey
     * @param channel
     * @param cleanType
     * @param statsType
     * @param id
     * @param errCode
     * @param errMsg
     * @param cleanDuration
     */
    public final synchronized void saveStatistic(String accessKey, String channel, int cleanType, int statsType, long id, int errCode, String errMsg, long cleanDuration) {
        // Insert errors are logged and swallowed, so a failed insert loses that record without
        // telling the caller.
        ContentValues contentValues = new ContentValues();
        contentValues.put(SigL360.d(13598), accessKey);
        contentValues.put(SigL360.d(6282), channel);
        contentValues.put(SigL360.d(13610), cleanType);
        contentValues.put(SigL360.d(2512), statsType);
        contentValues.put(SigL360.d(35230), id);
        contentValues.put(SigL360.d(721), errCode);
        contentValues.put(SigL360.d(722), errMsg);
        contentValues.put(SigL360.d(13612), cleanDuration);
        // 清理策略
        contentValues.put(SigL360.d(13611), 1);
        try {
            //向StatisticsDatabase插入数据
            instance.getWritableDatabase().insert(SigL360.d(53045), null, contentValues);
        } catch (Exception e) {
            GeckoLogger.w(SigL360.d(53046), SigL360.d(53048), e);
        }
    }

    private StatisticsDatabase(Context ctx, String name, SQLiteDatabase.CursorFactory factory) {
        // Schema version 1. Because onUpgrade is empty, raising this number would leave the
        // existing table unchanged.
        super(ctx, name, factory, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(SigL360.d(53049));
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }
}
