package com.belrenor.webbridge4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.core.SdkCore;
import com.belrenor.sdk.basead.webtemplet.WTWebView;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An event a web template page sends (its record fields under the record's own keys, the
 * hidden-string tokens "s" + id) is read into a report record and uploaded to the SDK config's
 * report address, a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TemplateConfigEventTest {
    private HttpServer server;
    private final BlockingQueue<String> received = new ArrayBlockingQueue<>(4);

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            received.add(body.toString("UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        SdkCore core = SdkCore.getInstance();
        core.appContext = RuntimeEnvironment.getApplication();
        core.validated = true;
        AdConfig2 config = ConfigManager.createDefaultConfig();
        config.hasFlag = false;
        config.bidType = 1;
        config.pageIndex = 1;
        config.templateName = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
        ConfigManager.getInstance().cachedConfig = config;
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void pageEventIsReadIntoRecordAndUploaded() throws Exception {
        WTWebView page = new WTWebView(RuntimeEnvironment.getApplication());
        String event = "{\"" + StringDecoder.decode(1212) + "\":\"" + StringDecoder.decode(92637) + "\",\"" + StringDecoder.d(31985) + "\":\"ad-7\",\"" + StringDecoder.decode(31886) + "\":3,\"" + StringDecoder.decode(16552) + "\":{\"q\":\"1\"}}";

        new ConfigLoadTask(page, event).run();

        String upload = received.poll(15, TimeUnit.SECONDS);
        assertNotNull("no upload reached the server", upload);
        JSONObject sent = new JSONObject(new JSONArray(upload).getString(0));
        assertEquals(StringDecoder.decode(92637), sent.getString(StringDecoder.decode(1212)));
        assertEquals("ad-7", sent.getString(StringDecoder.d(31985)));
        assertEquals(3, sent.getInt(StringDecoder.decode(31886)));
        assertEquals("1", sent.getJSONObject(StringDecoder.decode(16552)).getString("q"));
    }
}
