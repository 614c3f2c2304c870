package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.kwai.network.library.crash.handler.AnrHandler;
import com.kwai.network.library.crash.model.message.AnrExceptionMessage;
import com.kwai.network.library.crash.model.message.ExceptionMessage;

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
import org.robolectric.annotation.Config;

/** A saved ANR file handed to AnrDeleteTask is parsed, uploaded through AnrHandler's listener, and its file set removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnrDeleteTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anrFileIsUploadedAndRemoved() throws Exception {
        IoUtils.customCacheDir = folder.getRoot().getPath();
        File anrDir = folder.newFolder("anr");
        File anrFile = new File(anrDir, "anr1");
        Files.write(anrFile.toPath(), "main thread blocked\n".getBytes(StandardCharsets.UTF_8));
        File messageFile = new File(anrFile.getPath() + StringDecoder.decode(22850));
        Files.write(messageFile.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        List<ExceptionMessage> uploaded = new ArrayList<>();
        AnrHandler.getInstance().listener = (message, latch) -> uploaded.add(message);

        new AnrDeleteTask(anrFile).run();

        assertEquals(1, uploaded.size());
        assertTrue(uploaded.get(0) instanceof AnrExceptionMessage);
        assertEquals("anr1", uploaded.get(0).crashId);
        assertFalse(anrFile.exists());
        assertFalse(messageFile.exists());
    }
}
