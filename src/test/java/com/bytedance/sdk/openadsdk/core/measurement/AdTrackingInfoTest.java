package com.bytedance.sdk.openadsdk.core.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.SigL360;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.video.creative.ResourceSpec;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Keys are hidden ids, named in the test by the same decoder calls as in the code: 593/594 the size, 4804 the content kind,
// 42357 the resource kind, 11259 the content, 42359/42360 the start and end trackers.
@RunWith(RobolectricTestRunner.class)
public class AdTrackingInfoTest {

    @Test
    public void companionIsParsedScoredAndFiresItsEndTrackersOnce() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        BlockingQueue<String> hits = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            JSONObject json = new JSONObject().put(StringDecoder.decode(593), 300).put(StringDecoder.decode(594), 250)
                    .put(SigL360.d(4804), "LISTED").put(StringDecoder.decode(42357), "TYPED").put(StringDecoder.decode(11259), "https://cdn/c.png")
                    .put(StringDecoder.decode(42359), new JSONArray()).put(StringDecoder.decode(42360), new JSONArray().put(base + "/end"));

            AdTrackingInfo info = AdTrackingInfo.parse(json);

            assertEquals("https://cdn/c.png", info.getSourceText());
            // A companion without tracker lists parses with none.
            assertEquals("https://cdn/c.png", AdTrackingInfo.parse(new JSONObject().put(SigL360.d(4804), "LISTED")
                    .put(StringDecoder.decode(42357), "TYPED").put(StringDecoder.decode(11259), "https://cdn/c.png")).getSourceText());
            // An HTML page of the wanted size outscores an image of that size (1.2 against 0.8).
            float image = AdTrackingInfo.computeScore(300, 250, info.getWidth(), info.getHeight(),
                    ResourceSpec.ResourceKind.TYPED, ResourceSpec.ContentKind.LISTED);
            float page = AdTrackingInfo.computeScore(300, 250, 300, 250,
                    ResourceSpec.ResourceKind.PRIMARY, ResourceSpec.ContentKind.UNSPECIFIED);
            assertEquals(0.8f, image, 1e-6f);
            assertTrue(page > image);
            info.sendEndTrackers(1000);
            info.sendEndTrackers(2000);
            assertEquals("/end", hits.poll(5, TimeUnit.SECONDS));
            assertNull(hits.poll(300, TimeUnit.MILLISECONDS));
        } finally {
            server.stop(0);
        }
    }
}
