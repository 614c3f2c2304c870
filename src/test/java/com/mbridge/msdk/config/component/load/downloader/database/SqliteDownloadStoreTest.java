package com.mbridge.msdk.config.component.load.downloader.database;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqliteDownloadStoreTest {

    @Test
    public void insertRunsOnTheHandlerAheadOfQueuedWork() {
        DatabaseOpenHelper helper = new DatabaseOpenHelper(RuntimeEnvironment.getApplication(), "downloads.db");
        Handler handler = new Handler(Looper.getMainLooper());
        SqliteDownloadStore store = new SqliteDownloadStore(handler, helper);
        final int[] rowsSeenByQueuedTask = {-1};
        handler.post(new Runnable() {
            @Override
            public void run() {
                rowsSeenByQueuedTask[0] = count(helper);
            }
        });

        store.insert2(DownloadRecord.create("tag", "http://127.0.0.1/a.mp4", 10, 100, 5, 1, "/tmp/a.mp4", 1, "e1"));
        assertEquals(-1, rowsSeenByQueuedTask[0]);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, rowsSeenByQueuedTask[0]);
        try (Cursor cursor = helper.getReadableDatabase().query(StringDecoder.decode(22963), null, null, null, null, null, null)) {
            DownloadRecord stored = DownloadRecord.fromCursor(cursor);
            assertEquals(10, stored.getDownloaded());
            assertEquals(100, stored.getTotalSize());
            assertEquals("e1", stored.getEtag());
        }
    }

    private static int count(DatabaseOpenHelper helper) {
        try (Cursor cursor = helper.getReadableDatabase().query(StringDecoder.decode(22963), null, null, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
