package com.belrenor.filecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.SigL360;
import com.StringDecoder;
import com.belrenor.deviceinfo2.StorageLocator;
import com.belrenor.tasks.TaskExecutor;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource cache downloads a creative from a server on 127.0.0.1, stores it, and reads it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CreativeCacheTest {
    private static final String CREATIVE = "<html><body>end card</body></html>";
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/endcard.html");
            byte[] body = (found ? CREATIVE : "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        StorageLocator.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String load(String url) throws InterruptedException {
        BlockingQueue<String> answers = new ArrayBlockingQueue<>(1);
        ResourceCache.getInstance().load(url, new RequestListener2() {
            @Override
            public void onSuccess(String u) {
                answers.add("ok");
            }

            @Override
            public void onError(String u, String error) {
                answers.add("error " + error);
            }
        });
        return answers.poll(10, TimeUnit.SECONDS);
    }

    // The file name is the url's digest, whose algorithm name is a hidden string: every url meets the
    // same file here, so the missing creative is asked for first. The reader ends each line with a
    // hidden separator token.
    @Test
    public void cachesCreativeAndReadsItBack() throws Exception {
        String missing = base + "/gone.html";
        assertTrue(load(missing).startsWith("error "));
        assertNull(ResourceCache.getInstance().storage.readCached(missing));

        String url = base + "/endcard.html";
        assertNull(ResourceCache.getInstance().localFilePath(url));
        assertEquals("ok", load(url));
        assertTrue(ResourceCache.getInstance().storage.readCached(url).startsWith(CREATIVE));
        assertTrue(ResourceCache.getInstance().localFilePath(url).endsWith(StringDecoder.decode(23112)));
    }

    // A zipped resource goes on to fetchOrQueue with the same listener, a CacheListener2: the download's
    // failure reaches it (not load's own refusal) and the pending request is let go.
    @Test
    public void zippedResourceAnswersItsCacheListener() throws Exception {
        String url = base + "/page" + SigL360.getString(2857);
        BlockingQueue<String> answers = new ArrayBlockingQueue<>(1);
        ResourceCache.getInstance().load(url, new CacheListener2() {
            @Override
            public void onSuccess(String u) {
                answers.add("ok");
            }

            @Override
            public void onError(String u, String error) {
                answers.add("error " + error);
            }
        });
        String answer = answers.poll(10, TimeUnit.SECONDS);
        assertTrue(answer.startsWith("error "));
        assertNotEquals("error " + SigL360.getString(32582), answer);
        assertTrue(ResourceCache.getInstance().requests.isEmpty());
    }

    // A job cancelled before the pool starts it is skipped without an exception out of the worker.
    @Test
    public void cancelledJobLeavesItsWorkerAlive() throws Exception {
        BlockingQueue<Throwable> uncaught = new ArrayBlockingQueue<>(1);
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            TaskExecutor pool = new TaskExecutor();
            FetchTask job = new FetchTask(ResourceCache.getInstance(), base + "/endcard.html", null);
            job.cancel();
            pool.register(job, null);
            pool.executor.execute(job);
            assertNull(uncaught.poll(2, TimeUnit.SECONDS));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
