package com.belrenor.cache7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.belrenor.core.SdkCore;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An ad image is downloaded once from a server on 127.0.0.1 into the image disk cache: both callers
 * asking for it meanwhile get the bitmap, and a later load is served from the cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageLoaderTest {
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private String url;

    @Before
    public void start() throws Exception {
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] body = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/banner.png", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/banner.png";
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static final class Answers implements BitmapLoadCallback {
        final List<String> got = new ArrayList<>();

        @Override
        public void onBitmapLoaded(Bitmap bitmap, String url) {
            got.add(bitmap != null ? "bitmap " + url : "null " + url);
        }

        @Override
        public void onLoadError(String message) {
            got.add("error " + message);
        }
    }

    private static void await(Answers answers) throws InterruptedException {
        for (int i = 0; i < 200 && answers.got.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadsOnceAndServesFromCache() throws Exception {
        ImageLoader2 loader = ImageLoader2.with(RuntimeEnvironment.getApplication());
        Answers first = new Answers();
        Answers second = new Answers();
        loader.load(new ImageRequest(3, url), -1, -1, first);
        loader.load(new ImageRequest(3, url), -1, -1, second);
        await(first);
        await(second);
        assertEquals("bitmap " + url, first.got.get(0));
        assertEquals("bitmap " + url, second.got.get(0));
        assertEquals(1, hits.get());
        assertTrue(loader.pending.isEmpty());

        Answers later = new Answers();
        loader.load(new ImageRequest(3, url), -1, -1, later);
        await(later);
        assertEquals("bitmap " + url, later.got.get(0));
        assertEquals(1, hits.get());
        assertNotNull(loader.loadBitmap(new ImageRequest(3, url), 0, 0));
    }
}
