package sg.bigo.ads.report;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bigoserver.BigoAdServer;
import sg.bigo.ads.cache2.EventUploader;
import sg.bigo.ads.parcel.AdConfig2;
import sg.bigo.ads.parcel.EventQueue;
import sg.bigo.ads.settings.AdSettings2;

/** A reported event goes through the report manager's uploader to the ad server stand-in's event records. */
@RunWith(RobolectricTestRunner.class)
public class EventReportTest {
    private final BigoAdServer server = new BigoAdServer();

    @After
    public void tearDown() {
        server.stop();
        ReportManager.getInstance().enabled.set(false);
    }

    @Test
    public void reportedEventIsPostedToTheServer() throws Exception {
        server.start();
        AdSettings2 settings = new AdSettings2();
        settings.maxCount = 1;
        settings.expireMs = 86_400_000L;
        ReportManager reports = ReportManager.getInstance();
        reports.context = RuntimeEnvironment.getApplication();
        sg.bigo.ads.prefs.TypedPrefs.context = reports.context; // as BigoAdSdk.initialize sets it
        reports.settings = settings;
        reports.uploader = new EventUploader(reports.context, settings, new EventQueue(), new AdConfig2());
        reports.enabled.set(true);

        Map<String, String> values = new HashMap<>();
        values.put("slot", "splash-1");
        AdEventReporter.reportRaw(values);

        for (int i = 0; i < 50 && server.records.isEmpty(); i++) Thread.sleep(100);
        assertEquals(1, server.records.size());
        JSONArray events = server.records.get(0).getJSONArray(com.StringDecoder.decode(5517));
        assertEquals("splash-1", events.getJSONObject(0).getString("slot"));
    }
}
