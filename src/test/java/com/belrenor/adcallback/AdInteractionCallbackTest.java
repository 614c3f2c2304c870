package com.belrenor.adcallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.SigL360;
import com.StringDecoder;
import com.belrenor.account.Account;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache5.DatabaseManager;
import com.belrenor.cache5.TodayRecordDao;
import com.belrenor.core.SdkCore;
import com.belrenor.datastore.EventCounter;
import com.belrenor.datastore.EventTracker;
import com.belrenor.events.ReportData;
import com.belrenor.stats.KeyValuePair2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A shown ad's clicks reach its listener past the unit's click limit, and its first click is counted for the bid token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdInteractionCallbackTest {
    private final List<AdEventInfo> clicks = new ArrayList<>();
    private final CountDownLatch clickHeard = new CountDownLatch(1);
    private final CountDownLatch counted = new CountDownLatch(1);
    private EventTracker tracker;
    private Account slot;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // a tracker built before the SDK has its context starts no day refresh that could clear the counts
        SdkCore.getInstance().appContext = null;
        tracker = new EventTracker();
        SdkCore.getInstance().appContext = app;
        tracker.dbAccess = new TodayRecordDao(DatabaseManager.getInstance(app));
        tracker.counters = new ConcurrentHashMap() {
            @Override
            public Object put(Object key, Object value) {
                Object old = super.put(key, value);
                counted.countDown();
                return old;
            }
        };
        EventTracker.instance = tracker;

        slot = new Account() { };
        slot.ad = new AdData();
        slot.ad.imageUrl = "com.example.game";
        slot.ad.adRequest = new AdSettings2();
        slot.ad.adRequest.clickCount = 1;
        slot.reportData = new ReportData();
        slot.reportData.userId = "placement-1";
        slot.customEvents = new HashMap<>();
    }

    private AdEventInfo click(int actionType, int actionParam) {
        AdEventInfo info = new AdEventInfo();
        info.actionType = actionType;
        info.actionParam = actionParam;
        info.position = 3;
        return info;
    }

    @Test
    public void onlyClicksPastTheLimitReachTheListenerAndTheFirstIsCountedUnderItsPlacement() throws Exception {
        AdInteractionCallback callback = new AdInteractionCallback(slot, new RecordingListener());

        callback.onAdClick(click(1, 13));
        assertTrue(slot.reportData.hasSession);
        AdEventInfo second = click(2, 7);
        callback.onAdClick(second);

        assertTrue(clickHeard.await(5, TimeUnit.SECONDS));
        assertEquals(1, clicks.size());
        assertSame(second, clicks.get(0));
        // the click past the limit is marked 6 in the slot's extras and leaves the session unset
        assertEquals(6, slot.customEvents.get(StringDecoder.decode(50968)));
        assertEquals(2, slot.customEvents.get(StringDecoder.decode(50965)));
        assertFalse(slot.reportData.hasSession);
        assertEquals(7, slot.reportData.maxLevel);

        assertTrue(counted.await(5, TimeUnit.SECONDS));
        synchronized (tracker.lock) {
            JSONObject token = new JSONObject();
            ((EventCounter) tracker.counters.get("placement-1")).writeCounts(token);
            JSONObject row = token.getJSONArray(SigL360.d(50636)).getJSONObject(0);
            assertEquals("com.example.game", row.getString(SigL360.d(16582)));
            assertEquals(1, row.getInt(SigL360.d(50634)));
        }
    }

    @Test
    public void aShownAdThatIsNotClickedIsCountedAsViewed() throws Exception {
        slot.requestInfo = new AdRequestInfo();
        AdInteractionCallback callback = new AdInteractionCallback(slot, new RecordingListener());

        callback.onAdShow(new AdEventInfo());
        assertTrue(counted.await(5, TimeUnit.SECONDS));
        synchronized (tracker.lock) {
            JSONObject token = new JSONObject();
            ((EventCounter) tracker.counters.get("placement-1")).writeCounts(token);
            JSONObject row = token.getJSONArray(SigL360.d(50636)).getJSONObject(0);
            assertEquals("com.example.game", row.getString(SigL360.d(16582)));
            assertEquals(1, row.getInt(SigL360.d(50635)));
        }
    }

    private final class RecordingListener implements AdInteractionListener2 {
        @Override public void onAdShow(AdEventInfo info) { }
        @Override public void onAdClick(AdEventInfo info) { clicks.add(info); clickHeard.countDown(); }
        @Override public void onAdClosed() { }
        @Override public void onDeeplinkCallback(boolean success) { }
        @Override public void onShowFailed(KeyValuePair2 error) { }
    }
}
