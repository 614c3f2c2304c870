package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An animation description cached under its url is read back into a composition without a
 * download, whether it was cached plain or zipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnimationCacheTest {
    private static final String JSON = "{\"w\":200,\"h\":100,\"ip\":0,\"op\":60,\"fr\":30,"
            + "\"layers\":[{\"nm\":\"bg\",\"ind\":1,\"sw\":200,\"sh\":100,\"sc\":\"#ff0000\"},{\"nm\":\"fg\",\"ind\":2,\"st\":5}]}";

    @Test
    public void cachedDescriptionsAreReadBackWithoutDownload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String plainUrl = "http://127.0.0.1:1/plain";
        File plainFile = new File(context.getCacheDir(), CacheFileWriter.buildCacheFileName(plainUrl, CacheKey.PLAIN, false));
        // The name's cleaning pattern is a hidden string, so the url's slashes stay and make folders.
        plainFile.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(plainFile)) {
            out.write(JSON.getBytes(StandardCharsets.UTF_8));
        }
        Result2<?> plain = (Result2<?>) new CacheLoadTask(new ResourceDownloader(context, plainUrl)).call();
        AnimationComposition composition = (AnimationComposition) plain.value;
        assertNotNull(composition);
        assertEquals(2000f, composition.getDurationMs(), 0f);
        assertEquals(200, composition.bounds.width());
        assertEquals(2, composition.getLayers().size());
        assertEquals(0xffff0000, composition.getLayerById(1).solidColor);
        assertEquals(5f, composition.getLayerById(2).startFrame, 0f);

        String zipUrl = "http://127.0.0.1:1/zipped";
        File zipFile = new File(context.getCacheDir(), CacheFileWriter.buildCacheFileName(zipUrl, CacheKey.ZIP, false));
        zipFile.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile))) {
            zip.putNextEntry(new ZipEntry("images/"));
            zip.putNextEntry(new ZipEntry("data" + CacheKey.PLAIN.extension));
            zip.write(JSON.getBytes(StandardCharsets.UTF_8));
        }
        Result2<?> zipped = (Result2<?>) new CacheLoadTask(new ResourceDownloader(context, zipUrl)).call();
        assertEquals("fg", ((AnimationComposition) zipped.value).getLayerById(2).name);
    }
}
