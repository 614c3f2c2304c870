package com.mbridge.msdk.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mbridge.msdk.foundation.same.report.ReportRecorder;
import com.mbridge.msdk.tracker.network.toolbox.HttpStack;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import mbserver.MBServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackerSendTest {
    private static String send(RequestSender sender, List<QueuedEvent> events) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<String> result = new AtomicReference<>();
        sender.setCallback(new RequestCallback() {
            @Override
            public void onSuccess(RequestData data) {
                result.set("ok " + data.getList().size());
                done.countDown();
            }

            @Override
            public void onFailure(RequestData data, int code, String message) {
                result.set("failed");
                done.countDown();
            }
        });
        JSONObject extras = new JSONObject().put("session", "abc");
        sender.send(new RequestData(events), new ReportRecorder().buildParams(null, events, extras), false);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void batchReachesServerAndFailureIsReported() throws Exception {
        MBServer server = new MBServer();
        int port = server.start(0);
        try {
            NetworkAdapter2 adapter = new NetworkAdapter2(new HttpStack(), "http://127.0.0.1:" + port + "/track", 0);
            RequestSender sender = new RequestSender(1, adapter, new RetryPolicy(0), 0);
            TrackerEvent event = new TrackerEvent("load_done");
            event.getJson().put("unit", "u1");
            List<QueuedEvent> events = Collections.singletonList(new QueuedEvent(event));

            assertEquals("ok 1", send(sender, events));
            String request = server.requests.get(0);
            assertTrue(request, request.startsWith("/track ") && request.contains("session=abc")
                    && request.contains("\"key\":\"load_done\"") && request.contains("\"unit\":\"u1\""));

            server.failStatus = 500;
            assertEquals("failed", send(sender, events));
        } finally {
            server.stop();
        }
    }
}
