package com.ralnevan.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralnevan.insight.crash.CrashHandler2;

import java.util.Collections;
import java.util.List;

import collector.CrashCollector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashUploadTest {
    private CrashCollector collector;
    private Application app;

    @Before
    public void start() throws Exception {
        collector = CrashCollector.start(0);
        app = RuntimeEnvironment.getApplication();
        // The app starts the monitor; this test points it at its own collector.
        ApmContext.init(app, new ApmContext.Config(collector.getUrl(), collector.getUrl() + "/monitor/appmonitor/v3/settings"), "duanju");
        CrashHandler2.setWaitTimeout(100L);
    }

    @After
    public void stop() {
        collector.stop();
    }

    @Test
    public void caughtExceptionIsUploadedToTheCollector() throws Exception {
        CrashHandler2.reportCustomException(new IllegalArgumentException("caught"));

        List<String> got = Collections.emptyList();
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            Thread.sleep(100);
            got = collector.received("/monitor/collect/c/crash");
        }
        assertEquals(1, got.size());
        assertTrue(got.get(0).contains("caught"));
    }
}
