package com.belrenor.image2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.belrenor.image.ImageLoadListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The image cache downloads a picture from a server on 127.0.0.1 once for two waiting callers,
 * keeps it in memory under its key and hands it to both; a url the server refuses reaches its
 * caller as a failure, and nobody is left waiting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageCacheTest {
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private byte[] png;

    static final class Answers implements ImageLoadListener {
        final List<String> got = new ArrayList<>();
        Bitmap bitmap;

        @Override public void onSuccess(Bitmap bitmap, String url) { this.bitmap = bitmap; got.add("ok " + url); }
        @Override public void onFailure(String url) { got.add("failed " + url); }
    }

    @Before
    public void start() throws Exception {
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        png = bytes.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().equals("/ad.png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) { out.write(png); }
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static void await(Answers answers) throws InterruptedException {
        for (int i = 0; i < 400 && answers.got.isEmpty(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void oneDownloadServesBothWaitersAndARefusedUrlFails() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        ImageCache cache = new ImageCache(RuntimeEnvironment.getApplication());
        Answers first = new Answers();
        Answers second = new Answers();
        ImageCache.requestDownload(cache, "k1", base + "/ad.png", new File(dir, "img/k1").getPath(), true, first);
        ImageCache.requestDownload(cache, "k1", base + "/ad.png", new File(dir, "img/k1").getPath(), true, second);
        await(first);
        await(second);

        assertEquals(1, hits.get());
        assertEquals("ok " + base + "/ad.png", first.got.get(0));
        assertEquals(first.got, second.got);
        assertNotNull(first.bitmap);
        assertEquals(8, first.bitmap.getWidth());
        assertSame(first.bitmap, cache.getBitmap("k1"));
        assertTrue(cache.pendingCallbacks.isEmpty());

        Answers refused = new Answers();
        ImageCache.requestDownload(cache, "k2", base + "/gone.png", new File(dir, "img/k2").getPath(), true, refused);
        await(refused);
        assertEquals("failed " + base + "/gone.png", refused.got.get(0));
        assertTrue(cache.pendingCallbacks.isEmpty());
    }
}
