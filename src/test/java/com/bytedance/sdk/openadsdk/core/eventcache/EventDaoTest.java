package com.bytedance.sdk.openadsdk.core.eventcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.StringDecoder;
import com.bytedance.sdk.component.track.core.db.sqlite.DbHelper;
import com.bytedance.sdk.openadsdk.core.AppContext;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventDaoTest {

    @Test
    public void aStoredRecordIsServedFromTheCacheForItsVersionAndReadBackFromItsRow() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        // The table's definition is a hidden string of the SDK (EventDao.getDefinition), so the test makes the table
        // under the same column tokens.
        DbHelper.getDatabase(context).execSQL("CREATE TABLE " + StringDecoder.d(99300) + " (" + StringDecoder.d(745) + " TEXT, "
                + StringDecoder.d(526) + " TEXT, " + StringDecoder.d(97) + " TEXT, " + StringDecoder.d(184) + " TEXT, "
                + StringDecoder.d(5425) + " TEXT, " + StringDecoder.d(8549) + " INTEGER)");
        EventDao dao = EventDao.getInstance();
        EventRecord record = new EventRecord().setKey("k1").setVersion("v1").setUrl("u1").setContent("body").setTag("t")
                .setUpdateTime(5L);

        dao.upsert(record);

        assertSame(record, dao.query("k1", "v1"));
        assertNull(dao.query("k1", "v2"));
        List<EventRecord> rows = dao.loadAll();
        assertEquals(1, rows.size());
        assertEquals("k1", rows.get(0).getKey());
        assertEquals("body", rows.get(0).getContent());
        assertEquals("t", rows.get(0).getTag());
        assertEquals(Long.valueOf(5L), rows.get(0).getUpdateTime());
    }
}
