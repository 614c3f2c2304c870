package com.ralnevan.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.SigL360;
import com.ralnevan.insight.crash.CrashHandler2;
import com.ralnevan.insight.util.FileUtils2;
import com.ralnevan.insight.util.FileUtils3;

import java.io.File;

import collector.CrashCollector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashRecordTest {
    private CrashCollector collector;
    private Application app;

    @Before
    public void start() throws Exception {
        collector = CrashCollector.start(0);
        app = RuntimeEnvironment.getApplication();
        Npth.init(app, "duanju", collector.getUrl());
        CrashHandler2.setWaitTimeout(100L);
    }

    @After
    public void stop() {
        collector.stop();
    }

    @Test
    public void uncaughtCrashIsWrittenToItsFolder() throws Exception {
        Thread t = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "worker");
        t.setUncaughtExceptionHandler(CrashHandler2.getInstance());
        t.start();
        t.join(20_000);

        File[] dirs = FileUtils3.getJavaCrashDir(app).listFiles(f -> f.isDirectory() && f.getName().endsWith(SigL360.d(5290)));
        assertEquals(1, dirs.length);
        // Within the launch interval the crash is a launch crash; its last step file holds the stack.
        assertTrue(dirs[0].getName().contains(SigL360.d(2692)));
        String last = FileUtils2.readTextFile(new File(dirs[0], dirs[0].getName() + SigL360.d(475) + 5).getAbsolutePath(), "\n");
        assertTrue(last.contains("boom"));
    }
}
