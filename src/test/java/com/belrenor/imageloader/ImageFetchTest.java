package com.belrenor.imageloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.SigL360;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A creative's image is fetched from a server on 127.0.0.1: a 200 body is handed to the record's
 * store and the record is loaded; any other answer reaches it as an error naming the code and url
 * (hidden texts stay "s" + id).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageFetchTest {
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    private HttpServer server;
    private String base;

    /** A record that keeps the body in memory. */
    static final class MemoryRecord extends PreloadRecord {
        byte[] body;
        boolean loaded;
        String error;

        MemoryRecord(String url) {
            super(url);
        }

        @Override
        public void enqueue(UrlFetchTask task) {
            task.run();
        }

        @Override
        public boolean saveStream(InputStream in) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[256];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                body = out.toByteArray();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        public void onLoaded() {
            loaded = true;
        }

        @Override
        public void onError(String message) {
            error = message;
        }
    }

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img.png", exchange -> {
            exchange.sendResponseHeaders(200, PNG.length);
            exchange.getResponseBody().write(PNG);
            exchange.close();
        });
        server.createContext("/gone.png", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.createContext("/moved.png", exchange -> {
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void imageIsStoredOrTheFailureReported() {
        MemoryRecord ok = new MemoryRecord(base + "/img.png");
        ok.enqueue(new UrlFetchTask(ok));
        assertTrue(ok.loaded);
        assertNull(ok.error);
        assertArrayEquals(PNG, ok.body);
        assertEquals(PNG.length, ok.contentLength);

        MemoryRecord missing = new MemoryRecord(base + "/gone.png");
        missing.enqueue(new UrlFetchTask(missing));
        assertEquals(false, missing.loaded);
        assertEquals(SigL360.getString(44206) + "404" + SigL360.getString(18) + "Not Found" + SigL360.getString(3576) + base + "/gone.png", missing.error);
    }

    @Test
    public void aRedirectWithoutALocationIsReportedAsAnError() {
        MemoryRecord moved = new MemoryRecord(base + "/moved.png");
        moved.enqueue(new UrlFetchTask(moved));
        assertEquals(false, moved.loaded);
        assertTrue(String.valueOf(moved.error).startsWith(SigL360.getString(44206) + "302" + SigL360.getString(18)));
    }
}
