package com.belrenor.tracking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrenor.model2.Campaign3;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A video event fires the tracking URLs kept for it on a server on 127.0.0.1, once each: they
 * leave the pending map, while the URLs of other events stay for their turn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoEventTrackingTest {
    private HttpServer server;
    private String base;
    private final List<String> hits = new CopyOnWriteArrayList<>();
    private final CountDownLatch fired = new CountDownLatch(1);

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/track", exchange -> {
            hits.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            fired.countDown();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void eventFiresItsUrlOnceAndKeepsTheOthers() throws Exception {
        HashMap<Integer, String> pending = new HashMap<>();
        pending.put(25, base + "/track?q=25");
        pending.put(50, base + "/track?q=50");

        TrackingUtils.sendMappedEvent(new Campaign3(), pending, "unit-1", 25);

        assertTrue(fired.await(10, TimeUnit.SECONDS));
        assertEquals("/track?q=25", hits.get(0));
        assertEquals(1, pending.size());
        assertTrue(pending.containsKey(50));
    }
}
