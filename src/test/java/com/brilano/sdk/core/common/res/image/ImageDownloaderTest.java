package com.brilano.sdk.core.common.res.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A resource download: a 200 answer's body is handed over and the download succeeds; another status fails it. */
@RunWith(RobolectricTestRunner.class)
public class ImageDownloaderTest {
    private static final byte[] IMAGE = {1, 2, 3, 4, 5};
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean found = path.equals("/image.png");
            exchange.sendResponseHeaders(found ? 200 : path.equals("/moved.png") ? 302 : 404, found ? IMAGE.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(IMAGE);
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static final class Download extends ImageDownloader {
        final CountDownLatch done = new CountDownLatch(1);
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        volatile boolean succeeded;
        volatile String error;

        Download(String url) {
            super(url);
        }

        @Override
        protected boolean writeStream(InputStream stream) {
            try {
                byte[] buffer = new byte[16];
                int n;
                while ((n = stream.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onSuccess() {
            succeeded = true;
            done.countDown();
        }

        @Override
        protected void onError(String message) {
            error = message;
            done.countDown();
        }
    }

    @Test
    public void okAnswerIsWrittenAndOtherStatusFails() throws Exception {
        Download image = new Download(base + "/image.png");
        image.start();
        assertTrue(image.done.await(10, TimeUnit.SECONDS));
        assertTrue(image.succeeded);
        assertNull(image.error);
        assertArrayEquals(IMAGE, image.body.toByteArray());
        assertEquals(IMAGE.length, image.contentLength);
        assertTrue(image.endElapsed >= image.startElapsed);

        Download missing = new Download(base + "/missing.png");
        missing.start();
        assertTrue(missing.done.await(10, TimeUnit.SECONDS));
        assertNotNull(missing.error);
        assertEquals(0, missing.body.size());
    }

    @Test
    public void redirectWithoutATargetFails() throws Exception {
        Download moved = new Download(base + "/moved.png");
        moved.start();
        assertTrue(moved.done.await(10, TimeUnit.SECONDS));
        assertNotNull(moved.error);
    }
}
