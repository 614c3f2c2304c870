package com.bytedance.sdk.openadsdk.report2;

import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.core.CoreStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupHelperTest {

    @Test
    public void offTheMainThreadTheCoreInitRunsInlineAndMarksTheCoreReady() throws Exception {
        CoreStatus.ready.set(false);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                StartupHelper.initAsync();
            }
        });
        worker.start();
        worker.join();
        assertTrue(CoreStatus.ready.get());
    }
}
