package com.belrenor.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo.LoadListener;
import com.belrenor.sdk.api.AdError;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A wrapper URL is fetched from a server on 127.0.0.1: a 200 body reaches the loader's listener as
 * one joined line, and any other answer reaches it as a failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlFetchTaskTest {
    private HttpServer server;
    private String base;
    private Object result;
    private String failure;

    @Before
    public void start() throws Exception {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wrapper", exchange -> {
            byte[] body = "<VAST>\n<Ad id=\"1\"/>\n</VAST>\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private HttpLoader loader() {
        HttpLoader loader = new HttpLoader();
        loader.listener = new LoadListener() {
            @Override
            public void onStart(int requestId) {
            }

            @Override
            public void onSuccess(int requestId, Object value) {
                result = value;
            }

            @Override
            public void onFailure(int requestId, String message, AdError error) {
                failure = message;
            }
        };
        return loader;
    }

    @Test
    public void bodyReachesListenerAsOneLine() {
        new UrlFetchTask(loader(), base + "/wrapper").runTask();
        assertEquals("<VAST><Ad id=\"1\"/></VAST>", result);
        assertNull(failure);
    }

    @Test
    public void errorStatusReachesListenerAsFailure() {
        new UrlFetchTask(loader(), base + "/missing").runTask();
        assertNull(result);
        assertNotNull(failure);
    }

    @Test
    public void redirectWithoutLocationReachesListenerAsFailure() {
        server.createContext("/moved", exchange -> {
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        new UrlFetchTask(loader(), base + "/moved").runTask();
        assertNull(result);
        assertNotNull(failure);
    }
}
