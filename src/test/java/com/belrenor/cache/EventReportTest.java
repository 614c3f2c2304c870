package com.belrenor.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.core.SdkCore;
import com.belrenor.events.ReportRecord;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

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
 * An event the SDK logs goes through its report log to the upload address of the SDK config, a
 * server on 127.0.0.1: the record's JSON arrives there, and the sent line leaves the log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventReportTest {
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
            received.add(exchange.getRequestHeaders().getFirst("X-Report-Type") + "|" + body.toString("UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();

        SdkCore core = SdkCore.getInstance();
        core.appContext = RuntimeEnvironment.getApplication();
        core.validated = true;
        // The SDK config as its server would send it: batch uploads (bid type 1) to this server,
        // one line per flush.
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
    public void loggedEventIsUploadedAndDropped() throws Exception {
        ReportRecord record = new ReportRecord("1", "2");
        record.appKey = StringDecoder.decode(92637);
        record.carrier = "ad-7";
        EventLogger.dispatchEvent(record);

        String upload = received.poll(15, TimeUnit.SECONDS);
        assertNotNull("no upload reached the server", upload);
        assertEquals("1", upload.substring(0, upload.indexOf('|')));
        JSONArray lines = new JSONArray(upload.substring(upload.indexOf('|') + 1));
        assertEquals(1, lines.length());
        JSONObject sent = new JSONObject(lines.getString(0));
        // The record's event id and first value, under the keys the record writes them with.
        assertEquals(record.appKey, sent.getString(StringDecoder.decode(1212)));
        assertEquals("ad-7", sent.getString(StringDecoder.decode(31985)));

        LogCache log = LogCache.getInstance();
        long deadline = System.currentTimeMillis() + 5000;
        while (log.lineCount.get() != 0 && System.currentTimeMillis() < deadline) Thread.sleep(50);
        assertEquals(0, log.lineCount.get());
        assertTrue(!log.flushing);
    }

    @Test
    public void staleEntryBehindAFreshOneIsDroppedAndTheFreshOneKept() throws Exception {
        // an address nothing answers on, so the resend can't drop the kept line
        ConfigManager.getInstance().cachedConfig.templateName = "http://127.0.0.1:1/report";
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        LogCache log = new LogCache();
        log.cacheFile = new File(dir, "stale-log");
        log.tempPath = new File(dir, "stale-log.tmp").getPath();
        String retries = StringDecoder.decode(92658);
        try (FileWriter writer = new FileWriter(log.cacheFile)) {
            writer.write(new JSONObject().put(retries, 0).put("id", "fresh") + "\n");
            writer.write(new JSONObject().put(retries, 6).put("id", "stale") + "\n");
        }
        log.lineCount = new AtomicInteger(2);

        log.retryPending();

        String left = new String(Files.readAllBytes(log.cacheFile.toPath()), StandardCharsets.UTF_8);
        assertTrue(left, left.contains("fresh"));
        assertTrue(left, !left.contains("stale"));
    }
}
