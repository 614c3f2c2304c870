package com.kwai.network.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The image loader's stream fetcher: a file URI and a resource URI give their bytes; an unknown scheme fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StreamFetcherTest {
    private static final byte[] IMAGE = {71, 73, 70, 56, 57, 97, 1, 0};

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[64];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void fileUriGivesTheFileWithItsLength() throws Exception {
        File file = File.createTempFile("img", ".bin");
        Files.write(file.toPath(), IMAGE);
        InputStream in = new StreamFetcher(RuntimeEnvironment.getApplication()).fetch("file://" + file.getPath(), null);
        assertEquals(IMAGE.length, in.available());
        assertArrayEquals(IMAGE, readAll(in));
    }

    @Test
    public void resourceUriOpensTheResourceAndAnUnknownSchemeFails() throws Exception {
        StreamFetcher fetcher = new StreamFetcher(RuntimeEnvironment.getApplication());
        int id = com.kwai.network.sdk.impl.R.drawable.kwai_network_ads_no_sound;
        byte[] expected = readAll(RuntimeEnvironment.getApplication().getResources().openRawResource(id));
        assertArrayEquals(expected, readAll(fetcher.fetch("drawable://" + id, null)));
        try {
            fetcher.fetch("ftp://host/a.png", null);
            fail("an unknown scheme must not give a stream");
        } catch (UnsupportedOperationException expectedFailure) {
            // StreamFetcher names the URI it cannot open
        }
    }
}
