package com.bytedance.sdk.component.cache.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.StringDecoder;
import com.bytedance.sdk.component.event.core.EventManager;
import com.bytedance.sdk.component.event.core.TestEventConfig;
import com.bytedance.sdk.component.event.core.task.HttpRequest2;
import com.bytedance.sdk.component.event.core.task.HttpResponse2;
import com.bytedance.sdk.component.track.core.db.sqlite.DbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultTaskSchedulerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TestEventConfig config = new TestEventConfig();
    private final List<String> sentUrls = new ArrayList<>();
    private final Map<String, String> sentHeaders = new HashMap<>();
    private final List<Integer> answers = new ArrayList<>();

    @Before
    public void setUp() {
        EventManager.getInstance().setContext(context);
        EventManager.getInstance().setConfig(config);
        config.request = new HttpRequest2() {
            private String url;

            @Override
            public HttpResponse2 execute() {
                sentUrls.add(url);
                final int code = answers.remove(0);
                return new HttpResponse2() {
                    @Override
                    public boolean isSuccess() {
                        return code == 200;
                    }

                    @Override
                    public int getCode() {
                        return code;
                    }

                    @Override
                    public String getMessage() {
                        return "code " + code;
                    }
                };
            }

            @Override
            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public void addHeader(String key, String value) {
                sentHeaders.put(key, value);
            }
        };
    }

    @Test
    public void scheduledRequestFillsItsPlaceholdersAndAFailureIsCountedAndRecorded() {
        // The url scheme test and the placeholders are hidden strings; their tokens meet themselves here.
        String url = StringDecoder.decode(3714) + "127.0.0.1/t?ts=" + StringDecoder.decode(27718) + "&v=" + StringDecoder.decode(27720);
        answers.add(500);
        DefaultTaskScheduler scheduler = new DefaultTaskScheduler(context, new TaskDatabase(context));

        scheduler.scheduleTasks("rv", Collections.singletonList(url), false, Collections.singletonMap("k", "v"), 1, "tag");

        assertEquals(1, sentUrls.size());
        String sent = sentUrls.get(0);
        assertFalse(sent.contains(StringDecoder.decode(27718)));
        assertTrue(sent.endsWith("&v=rv"));
        assertEquals("ua", sentHeaders.get(StringDecoder.decode(705)));
        assertEquals("{\"k\":\"v\"}", sentHeaders.get(StringDecoder.decode(84243)));
        Object[] result = config.results.get(0);
        assertEquals(false, result[0]);
        assertEquals(500, result[1]);
        StoredTask task = (StoredTask) result[2];
        assertEquals(0, task.getRetryCount());
        assertEquals("500", task.getErrorCodes());
        assertEquals("code 500", task.getErrors());
    }

    @Test
    public void pendingTasksInTheStoreAreSentAgainAndASuccessIsReportedAs200() {
        // The table's create statement is a hidden string of the SDK, so the test makes the table under the same tokens.
        DbHelper.getDatabase(context).execSQL("CREATE TABLE IF NOT EXISTS " + StringDecoder.decode(35352) + " ("
                + StringDecoder.decode(745) + " TEXT, " + StringDecoder.decode(97) + " TEXT, " + StringDecoder.decode(35349)
                + " INTEGER, " + StringDecoder.decode(35350) + " INTEGER, " + StringDecoder.decode(1281) + " TEXT, "
                + StringDecoder.decode(13794) + " TEXT, " + StringDecoder.decode(35351) + " INTEGER, " + StringDecoder.decode(84) + " TEXT)");
        TaskDatabase store = new TaskDatabase(context);
        String url = StringDecoder.decode(3715) + "127.0.0.1/p?r=" + StringDecoder.decode(27715);
        store.update(new StoredTask("id-1", url, true, 2, "tag"));
        answers.add(200);

        new DefaultTaskScheduler(context, store).runPendingTasks("rv", true);

        assertEquals(1, sentUrls.size());
        assertFalse(sentUrls.get(0).contains(StringDecoder.decode(27715)));
        Object[] result = config.results.get(0);
        assertEquals(true, result[0]);
        assertEquals(200, result[1]);
        StoredTask task = (StoredTask) result[2];
        assertEquals("id-1", task.getId());
        assertTrue(task.isCancelled());
        assertTrue(task.isBackground());
    }
}
