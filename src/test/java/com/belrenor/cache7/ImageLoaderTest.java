package com.belrenor.cache7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.belrenor.core.SdkCore;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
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
 * An ad image is asked for twice while its one download from a server on 127.0.0.1 runs: both
 * askers get the download's failure (the server answers 404) and nobody waits any more, so a later
 * ask downloads again. (A 200 body can't be stored here: the disk cache's key is the url's digest,
 * whose algorithm name is a hidden string, so the success path stops at the key.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageLoaderTest {
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private String url;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/banner.png", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(404, -1);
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
            got.add("bitmap " + url);
        }

        @Override
        public void onLoadError(String message) {
            got.add("error " + message);
        }
    }

    private static void await(Answers answers) throws InterruptedException {
        for (int i = 0; i < 400 && answers.got.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void waitingAskersShareOneDownloadsFailure() throws Exception {
        ImageLoader2 loader = ImageLoader2.with(RuntimeEnvironment.getApplication());
        Answers first = new Answers();
        Answers second = new Answers();
        loader.load(new ImageRequest(3, url), -1, -1, first);
        loader.load(new ImageRequest(3, url), -1, -1, second);
        await(first);
        await(second);
        assertEquals(1, first.got.size());
        assertTrue(first.got.get(0).startsWith("error "));
        assertEquals(first.got, second.got);
        assertEquals(1, hits.get());
        assertTrue(loader.pending.isEmpty());

        Answers later = new Answers();
        loader.load(new ImageRequest(3, url), -1, -1, later);
        await(later);
        assertEquals(first.got, later.got);
        assertEquals(2, hits.get());
    }

    @Test
    public void entryCommittedBesideALargerOpenEditIsKept() throws Exception {
        DiskLruCache cache = DiskLruCache.open(new File(RuntimeEnvironment.getApplication().getCacheDir(), "lru"), 100);
        CacheSink big = cache.edit("big").newSink();
        big.write(new byte[200]);
        DiskCacheEditor small = cache.edit("small");
        CacheSink sink = small.newSink();
        sink.write(new byte[10]);
        sink.close();
        small.commit();
        big.close();

        DiskCacheSnapshot kept = cache.get("small");
        assertNotNull(kept);
        kept.streams[0].close();
    }
}
