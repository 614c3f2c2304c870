package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An uncaught exception is recorded: its message is saved in the crash folder, and the previous handler still gets it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CrashHandlerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uncaughtExceptionIsRecorded() throws Exception {
        CrashReporter reporter = CrashReporter.getInstance();
        reporter.rootDir = folder.newFolder("crash");
        List<Throwable> passedOn = new ArrayList<>();
        CrashHandler2 handler = new CrashHandler2(RuntimeEnvironment.getApplication());
        handler.previousHandler = (thread, e) -> passedOn.add(e);

        IllegalStateException crash = new IllegalStateException("boom");
        handler.uncaughtException(Thread.currentThread(), crash);

        File[] saved = reporter.rootDir.listFiles((dir, name) -> name.endsWith(StringDecoder.decode(2848)));
        assertEquals(1, saved.length);
        assertTrue(new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8).contains(crash.toString()));
        assertEquals(1, passedOn.size());
        assertSame(crash, passedOn.get(0));
    }
}
