package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.SigL360;
import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The report sink that init registers sends each event-hub record to the hub's address; a record
 * whose upload fails waits in the hub and goes out after the next upload that succeeds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventHubTest {
    @Test
    public void failedRecordIsSentAfterNextSuccess() {
        ServiceManager.init(RuntimeEnvironment.getApplication());
        Deque<Integer> codes = new ArrayDeque<>(Arrays.asList(500, 200, 200));
        List<String> sent = new ArrayList<>();
        ServiceManager.register(AdService.class, new AdService() {
            @Override
            public String getName() {
                return "test";
            }

            @SuppressWarnings("unchecked")
            @Override
            public void execute(AdRequest2 request, AdResult callback) {
                sent.add(request.getUrl() + " " + ((BaseRequest) request).attachments.get(StringDecoder.decode(30815)));
                int code = codes.removeFirst();
                if (code == 200) {
                    callback.onSuccess(request, "ok", new AdResult.CallbackResult(code));
                } else {
                    callback.onFailure(request, new IOException("down"), new AdResult.CallbackResult(code));
                }
            }
        });
        new SafeModeModule().initialize(RuntimeEnvironment.getApplication());
        ReportListener sink = ServiceManager.get(ReportListener.class);

        sink.report(SigL360.d(30736), "first");
        assertEquals(1, EventDispatcher.EVENT_HUB.size());
        sink.report(SigL360.d(30736), "second");

        assertEquals(3, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith(ConfigKeys.EVENT_NAME + " ") && sent.get(0).contains("first"));
        assertTrue(sent.get(1), sent.get(1).contains("second") && !sent.get(1).contains("first"));
        assertTrue(sent.get(2), sent.get(2).contains("first") && !sent.get(2).contains("second"));
        assertEquals(0, EventDispatcher.EVENT_HUB.size());
    }
}
