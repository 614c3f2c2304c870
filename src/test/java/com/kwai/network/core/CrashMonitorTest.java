package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Start sets up the crash folder in the SDK's storage directory and installs the crash handler, so an uncaught crash is saved there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashMonitorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void crashAfterStartIsSavedInMonitorFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IoUtils.customCacheDir = folder.getRoot().getPath();
        CrashConfig.Builder builder = new CrashConfig.Builder();
        builder.context = app;
        builder.packages = new String[]{"com.kwai.network"};

        CrashMonitor.start(new CrashConfig(builder));
        CrashHandler2 installed = (CrashHandler2) Thread.getDefaultUncaughtExceptionHandler();
        installed.previousHandler = (thread, e) -> { };
        IllegalStateException crash = new IllegalStateException("boom");
        installed.uncaughtException(Thread.currentThread(), crash);

        File crashDir = new File(IoUtils.getStorageDirectory(), StringDecoder.decode(70239));
        File[] saved = crashDir.listFiles((dir, name) -> name.endsWith(StringDecoder.decode(2848)));
        assertEquals(1, saved.length);
        assertTrue(new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8).contains(crash.toString()));
    }
}
