package com.fyber.inneractive.sdk;

import static org.junit.Assert.assertEquals;


import org.robolectric.RuntimeEnvironment;

import com.SigL360;
import com.fyber.inneractive.sdk.cache.session.SessionCounter;
import com.fyber.inneractive.sdk.cache.session.SessionFileReader;
import com.fyber.inneractive.sdk.cache.session.SessionQueue;
import com.fyber.inneractive.sdk.cache.session.SessionRestoreTask;
import com.fyber.inneractive.sdk.cache.session.SessionStore;
import com.fyber.inneractive.sdk.cache.session.SessionUpdateTask;
import com.fyber.inneractive.sdk.cache.session.enums.SessionEvent;
import com.fyber.inneractive.sdk.cache.session.enums.SessionType;
import com.fyber.inneractive.sdk.util.AppContextHolder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class SessionStatsTest {
    @Test
    public void savedSessionIsRestoredAndUpdated() throws Exception {
        // The file's charset name is a hidden string, so the saved JSON is handed to the restore step directly.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        JSONObject saved = new JSONObject().put(SessionType.REWARDED_VIDEO.name(),
                new JSONArray().put(new SessionCounter(3, 1, 2, 1000L).toJson(true, true))
                        .put(new SessionCounter(0, 0, 0, 2000L).toJson(true, true)));
        SessionStore store = new SessionStore();
        new SessionRestoreTask(new SessionFileReader(store), saved).run();
        SessionQueue queue = (SessionQueue) store.queues.get(SessionType.REWARDED_VIDEO);
        assertEquals(1, queue.size());
        assertEquals(3, queue.peek().impressions);

        new SessionUpdateTask(store, SessionEvent.IMPRESSION, SessionType.REWARDED_VIDEO).run();
        new SessionUpdateTask(store, SessionEvent.CLICK, SessionType.REWARDED_VIDEO).run();
        SessionCounter counter = (SessionCounter) store.stats.counters.get(SessionType.REWARDED_VIDEO);
        assertEquals(1, counter.impressions);
        assertEquals(1, counter.clicks);
        JSONObject dump = SessionStore.toJson(store);
        assertEquals(1, dump.getJSONArray(SessionType.REWARDED_VIDEO.name()).length());
        assertEquals(1, dump.getJSONObject(SigL360.d(99853)).getJSONArray(SigL360.d(1290)).length());
    }
}
