package com.ralnevan.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.SigL360;
import com.ralnevan.insight.looper.AnrHelper;
import com.ralnevan.insight.looper.AnrReporter;
import com.ralnevan.insight.util.FileUtils2;
import com.ralnevan.insight.util.FileUtils3;

import java.io.File;
import java.time.Duration;

import collector.CrashCollector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

// A plain application: the app's own start runs the monitor's ANR watchdog, which could take the pending report first.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnrRecordTest {
    private CrashCollector collector;
    private Application app;

    @Before
    public void start() throws Exception {
        collector = CrashCollector.start(0);
        app = RuntimeEnvironment.getApplication();
        // The monitor's context alone: the test's reporter is the only ANR watcher, so no watchdog races it.
        ApmContext.init(app, new ApmContext.Config(collector.getUrl(), null), "duanju");
    }

    @After
    public void stop() {
        collector.stop();
    }

    @Test
    public void anrIsDumpedAndRecorded() throws Exception {
        // What the trace watcher hands on when the system writes an ANR trace for this process.
        AnrHelper.setPendingReport("ANR in " + app.getPackageName() + "\nReason: Input dispatching timed out\n");

        // ANRs are looked for at most every five seconds of uptime.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        new AnrReporter(app).runNow();

        File[] traces = new File(FileUtils3.getQuinaryFile(app), FileUtils3.getVersionTag()).listFiles();
        assertEquals(1, traces.length);
        assertTrue(FileUtils2.readTextFile(traces[0].getAbsolutePath(), "\n").contains("\"main\""));
        // The report is kept in a folder of its own name until the collector has it.
        File[] reports = FileUtils3.getRootFile(app).listFiles(f -> f.getName().contains(SigL360.d(13095)));
        assertEquals(1, reports.length);
        assertTrue(new File(reports[0], reports[0].getName()).isFile());
    }
}
