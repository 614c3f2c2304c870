package com.bytedance.sdk.openadsdk.core.bz.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.SigL360;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.bz.manifest.ImpressionTracker;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Macros are written between their hidden bracket ids (53738 + name + 53739).
@RunWith(RobolectricTestRunner.class)
public class TrackerItemTest {

    private HttpServer server;
    private final BlockingQueue<String> hits = new LinkedBlockingQueue<>();
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        AppContext.setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void trackersFireWithTheirMacrosFilledAndOneShotTrackersOnlyOnce() throws Exception {
        TrackerItem impression = new TrackerItem.TrackingBuilder(base + "/imp?err=" + SigL360.d(53738) + "nbs53739&pkg=" + SigL360.d(53738) + "ons53739").build();
        List<TrackerItem> clicks = TrackerItem.parseItems(new JSONArray().put(base + "/click"), true);
        List<TrackerItem> all = Arrays.asList(impression, clicks.get(0));

        assertTrue(TrackerItem.sendTrackers(null, all, ImpressionTracker.RETRY, -1L, null,
                new TrackerItem.TrackingContext(StringDecoder.decode(210), null, 0f), null));
        String first = hits.poll(5, TimeUnit.SECONDS);
        String second = hits.poll(5, TimeUnit.SECONDS);
        String imp = first.startsWith("/imp") ? first : second;
        assertEquals("/imp?err=303&pkg=" + RuntimeEnvironment.getApplication().getPackageName(), imp);

        // The impression was one-shot; the click fires again.
        assertTrue(TrackerItem.sendTrackers(null, all, null, -1L, null, null, null));
        assertEquals("/click?null", hits.poll(5, TimeUnit.SECONDS));
        assertFalse(TrackerItem.sendTrackers(null, Arrays.asList(impression), null, -1L, null, null, null));
        assertNull(hits.poll(300, TimeUnit.MILLISECONDS));
    }
}
