package sg.bigo.ads.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import bigoserver.BigoAdServer;
import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.cache2.EventCache;
import sg.bigo.ads.model.EventRecord;

/**
 * The init job sets up the report manager; a reported event waits in its uploader for the flush
 * delay and then goes to the ad server stand-in's event records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventReportTest {
    private final BigoAdServer server = new BigoAdServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reportedEventIsPostedToTheServerAfterTheFlushDelay() throws Exception {
        server.start();
        BigoAdSdk.initialize(RuntimeEnvironment.getApplication(), new AdConfig.Builder().setAppId("10001").build(), null);
        ReportManager reports = ReportManager.getInstance();
        for (int i = 0; i < 50 && reports.uploader == null; i++) Thread.sleep(100);

        Map<String, String> values = new HashMap<>();
        values.put("slot", "splash-1");
        AdEventReporter.reportRaw(values);
        Thread.sleep(500);
        assertFalse(posted("splash-1"));

        Shadows.shadowOf(sg.bigo.ads.thread.TaskScheduler.handler.getLooper()).idleFor(Duration.ofMillis(reports.settings.flushDelayMs));
        for (int i = 0; i < 50 && !posted("splash-1"); i++) Thread.sleep(100);
        assertTrue(posted("splash-1"));
    }

    @Test
    public void anEventQueuedWhileABatchIsInFlightGoesInTheNextBatch() throws Exception {
        BigoAdSdk.initialize(RuntimeEnvironment.getApplication(), new AdConfig.Builder().setAppId("10001").build(), null);
        ReportManager reports = ReportManager.getInstance();
        for (int i = 0; i < 50 && reports.uploader == null; i++) Thread.sleep(100);
        EventCache cache = new EventCache(reports.settings);
        sg.bigo.ads.thread.TaskScheduler.submit(() -> { }).get(); // the cache's load from storage has run

        cache.add(new EventRecord("first", "{}"));
        assertEquals(1, cache.drain().size());
        cache.add(new EventRecord("second", "{}"));
        List<EventRecord> next = cache.drain();

        assertEquals(1, next.size());
        assertEquals("second", next.get(0).tag);
    }

    private boolean posted(String slot) throws Exception {
        for (JSONObject batch : server.records) {
            JSONArray events = batch.getJSONArray(com.StringDecoder.decode(5517));
            for (int i = 0; i < events.length(); i++) {
                if (slot.equals(events.getJSONObject(i).optString("slot"))) return true;
            }
        }
        return false;
    }
}
