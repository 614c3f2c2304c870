package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
 * A queued tracking hit that fails with code -1 stays queued and is sent again with its failure
 * count; once an upload succeeds the hit leaves the queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrackUploadTest {
    @Test
    public void failedHitIsRetriedThenDropped() {
        ServiceManager.init(RuntimeEnvironment.getApplication());
        ServiceManager.register(CacheConfigService.class, new SwitchConfigReader());
        Deque<Integer> codes = new ArrayDeque<>(Arrays.asList(-1, 200));
        List<String> sent = new ArrayList<>();
        ServiceManager.register(AdService.class, new AdService() {
            @Override
            public String getName() {
                return "test";
            }

            @SuppressWarnings("unchecked")
            @Override
            public void execute(AdRequest2 request, AdResult callback) {
                sent.add(request.getUrl());
                int code = codes.removeFirst();
                if (code == 200) {
                    callback.onSuccess(request, "ok", new AdResult.CallbackResult(code));
                } else {
                    callback.onFailure(request, new IOException("down"), new AdResult.CallbackResult(code));
                }
            }
        });
        List<String> heard = new ArrayList<>();
        TaskCallback callback = new TaskCallback() {
            @Override
            public void onReportSuccess(int attempt, int statusCode, TemplateHolder target) {
                heard.add("ok " + attempt + " " + statusCode);
            }

            @Override
            public void onReportFailure(int attempt, int statusCode, TemplateHolder target, Exception exception) {
                heard.add("fail " + attempt + " " + statusCode);
            }
        };
        UploadManager manager = UploadManager.INSTANCE;
        manager.store.put(new TaskHandle(new TemplateHolder("http://127.0.0.1:18730/track"), callback));

        manager.upload();
        manager.upload();

        assertEquals("[fail 0 -1, ok 1 200]", heard.toString());
        assertEquals(2, sent.size());
        assertEquals("http://127.0.0.1:18730/track", sent.get(1));
        assertNull(manager.store.take());
    }
}
