package com.bytedance.sdk.component.event.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.StringDecoder;
import com.bytedance.sdk.component.event.core.task.HttpRequest2;
import com.bytedance.sdk.component.event.core.task.HttpResponse2;
import com.bytedance.sdk.component.event.log.model.EventEntry;
import com.bytedance.sdk.component.log.core.upload.EventUploader;
import com.bytedance.sdk.component.log.core.upload.UploadCallback;
import com.bytedance.sdk.component.log.core.upload.result.ResponseInfo;
import com.bytedance.sdk.component.log.core.upload.result.UploadResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eventsGoOutInBatchesThroughTheUploaderAndARetryableAnswerSendsTheBatchAgain() throws Exception {
        final List<Integer> batchSizes = Collections.synchronizedList(new ArrayList<>());
        final List<String> failedFirst = Collections.synchronizedList(new ArrayList<>());
        final List<String> delivered = Collections.synchronizedList(new ArrayList<>());
        final CountDownLatch firstUpload = new CountDownLatch(1);
        final CountDownLatch allDelivered = new CountDownLatch(3);
        EventUploader uploader = new EventUploader() {
            @Override
            public void upload(List<EventEntry> events, UploadCallback callback) {
                batchSizes.add(events.size());
                boolean fail = failedFirst.isEmpty();
                List<UploadResult> results = new ArrayList<>();
                results.add(new UploadResult(new ResponseInfo(!fail, fail ? 503 : 200, "", fail, ""), events));
                for (EventEntry e : events) {
                    if (fail) {
                        failedFirst.add(e.getId());
                    } else {
                        delivered.add(e.getId());
                        allDelivered.countDown();
                    }
                }
                callback.onResult(results);
                firstUpload.countDown();
            }
        };
        // A long flush interval: every send here is started by a full batch, not by a timer.
        EventTracker.instance.init(new InitParams(new TestEventConfig(), uploader, 60_000, 2), context);
        EventTracker.instance.start();

        EventTracker.instance.addEvent(new EventEntry("e1", new JSONObject().put("id", "e1")));
        EventTracker.instance.addEvent(new EventEntry("e2", new JSONObject().put("id", "e2")));
        assertTrue(firstUpload.await(5, TimeUnit.SECONDS));
        EventTracker.instance.addEvent(new EventEntry("e3", new JSONObject().put("id", "e3")));

        assertTrue(allDelivered.await(5, TimeUnit.SECONDS));
        assertEquals(2, failedFirst.size());
        assertTrue(failedFirst.containsAll(Arrays.asList("e1", "e2")));
        for (int size : batchSizes) {
            assertTrue(size <= 2);
        }
        assertTrue(delivered.containsAll(failedFirst));
        assertEquals(3, delivered.size());
        EventTracker.instance.stop();
    }

    @Test
    public void urlEventsAreSentThroughTheStoredTaskScheduler() {
        final List<String> urls = new ArrayList<>();
        TestEventConfig config = new TestEventConfig();
        config.request = new HttpRequest2() {
            private String url;

            @Override
            public HttpResponse2 execute() {
                urls.add(url);
                return null;
            }

            @Override
            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public void addHeader(String key, String value) {
            }
        };
        EventTracker.instance.init(new InitParams(config, null, 0, 0), context);
        // The url scheme test is a hidden string; its token meets itself here.
        String url = StringDecoder.decode(3714) + "127.0.0.1/click";

        EventTracker.instance.sendEvent("rv", Collections.singletonList(url), false, null, 1, "tag");

        assertEquals(Collections.singletonList(url), urls);
        assertEquals(false, config.results.get(0)[0]);
    }
}
