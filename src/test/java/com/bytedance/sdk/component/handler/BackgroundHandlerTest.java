package com.bytedance.sdk.component.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;

import com.StringDecoder;
import com.bytedance.sdk.component.event.core.EventManager;
import com.bytedance.sdk.component.event.core.TestEventConfig;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundHandlerTest {

    @Test
    public void handlerRunsOnTheConfigThreadAndIsRebuiltOnAFallbackThreadOnceThatDies() throws Exception {
        HandlerThread hostThread = new HandlerThread("host");
        hostThread.start();
        final HandlerThread[] next = {hostThread};
        EventManager.getInstance().setConfig(new TestEventConfig() {
            @Override
            public HandlerThread createHandlerThread(String name, int priority) {
                HandlerThread t = next[0];
                next[0] = null;
                return t;
            }
        });

        Handler first = BackgroundHandler.getHandler();
        assertSame(hostThread.getLooper(), first.getLooper());

        hostThread.quit();
        hostThread.join(2000);
        Handler second = BackgroundHandler.getHandler();
        assertNotSame(first, second);
        CountDownLatch ran = new CountDownLatch(1);
        final String[] threadName = new String[1];
        second.post(() -> {
            threadName[0] = Thread.currentThread().getName();
            ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertEquals(StringDecoder.d(42243), threadName[0]);
    }
}
