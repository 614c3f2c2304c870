package com.bytedance.sdk.openadsdk.core.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.AdInfo2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdList;
import com.bytedance.sdk.openadsdk.core.model.AdLoadInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainThreadListenerTest {

    @Test
    public void aLoadOutcomeFromAWorkerThreadReachesTheListenerOnTheMainThread() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        AdInfo2.LoadResult app = new AdInfo2.LoadResult() {
            @Override
            public void notifyStatus(int status, String message) {
                calls.add(status + ":" + message);
                threads.add(Thread.currentThread());
            }

            @Override
            public void notifyResult(AdList adList, AdLoadInfo result) {
                calls.add("ads");
                threads.add(Thread.currentThread());
            }
        };
        MainThreadListener listener = new MainThreadListener(app, new AdSlot("code-1", 7), true);

        Thread worker = new Thread(() -> {
            listener.notifyStatus(20001, "no fill");
            listener.notifyResult(new AdList(), new AdLoadInfo());
        });
        worker.start();
        worker.join();
        assertTrue(calls.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, calls.size());
        assertEquals("20001:no fill", calls.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(1));
    }
}
