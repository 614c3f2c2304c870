package com.belrenor.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.SigL360;
import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.core.SdkCore;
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
 * The feedback dialog's submit: the chosen reason and the comment go out in the SDK's event upload
 * with the ad's request info.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedbackReportTest {
    private HttpServer server;
    private final BlockingQueue<String> received = new ArrayBlockingQueue<>(16);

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
        // Batch uploads of one line each to this server, as the SDK config would set them.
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
        SdkCore.getInstance().validated = false;
        ConfigManager.getInstance().cachedConfig = null;
    }

    @Test
    public void aSubmittedReasonAndCommentAreUploaded() throws Exception {
        FeedbackDialog dialog = new FeedbackDialog(RuntimeEnvironment.getApplication(), 0);
        dialog.adItem = new AdData();
        dialog.adMeta = new AdRequestInfo();
        dialog.adMeta.adType = 3;
        dialog.adMeta.slotId = "slot-4";
        dialog.commentInput = new EditText(RuntimeEnvironment.getApplication());
        dialog.commentInput.setText("too loud");
        dialog.selectedTag = "misleading";

        new SubmitClickListener(dialog).onClick(null);

        JSONObject sent = null;
        for (String upload; sent == null && (upload = received.poll(15, TimeUnit.SECONDS)) != null; ) {
            JSONArray lines = new JSONArray(upload);
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = new JSONObject(lines.getString(i));
                if (SigL360.decode(16911).equals(line.optString(StringDecoder.decode(1212)))) {
                    sent = line;
                }
            }
        }
        assertNotNull("no feedback report reached the server", sent);
        assertEquals("misleading", sent.getString("ad_id"));
        assertEquals("too loud", sent.getString("caption"));
        assertEquals("slot-4", sent.getString("slot_id"));
        assertEquals("3", sent.getString("ad_network_code"));
        assertEquals(SigL360.decode(1843), sent.getString(StringDecoder.decode(16804)));
    }
}
