package com.kwai.network.core;

import static org.junit.Assert.assertEquals;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An SDK event goes through its reporter and the event record to the report listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventReportTest {
    @After
    public void tearDown() {
        ServiceManager.register(ReportListener.class, null);
    }

    @Test
    public void loadResultReachesTheReportQueue() throws Exception {
        ServiceManager.init(RuntimeEnvironment.getApplication());
        List<String[]> reports = new ArrayList<>();
        ServiceManager.register(ReportListener.class, (key, value) -> reports.add(new String[] {key, value}));
        Placement2.initialize();

        EventReporter.INSTANCE.reportResult("load", 5L, "tag-1", "timeout");

        assertEquals(1, reports.size());
        assertEquals(StringDecoder.decode(30735), reports.get(0)[0]);
        JSONObject record = new JSONObject(reports.get(0)[1]);
        assertEquals(StringDecoder.decode(2889), record.getString(StringDecoder.decode(4621)));
        JSONObject event = record.getJSONObject(StringDecoder.decode(2546));
        assertEquals(0, event.getInt(StringDecoder.decode(412)));
        assertEquals("timeout", event.getString(StringDecoder.decode(2546)));
        assertEquals("tag-1", event.getString(StringDecoder.decode(97)));
    }
}
