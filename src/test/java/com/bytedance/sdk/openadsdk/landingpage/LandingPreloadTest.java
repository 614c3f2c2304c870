package com.bytedance.sdk.openadsdk.landingpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.StringDecoder;
import com.bytedance.logserver.AdLogServer;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The event log stand-in listens where R.string.bytedance_api_host points (127.0.0.1:18597).
@RunWith(RobolectricTestRunner.class)
public class LandingPreloadTest {

    @Test
    public void aPreloadedLandingPageIsCachedAndItsPageClientReportsThroughItsTracker() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        AdLogServer server = AdLogServer.start(18597);
        try {
            String url = "https://example.org/landing";
            AdModel ad = new AdModel(new JSONObject().put("ad_id", "lp1").put("url", url)
                    .put("event_tag", StringDecoder.d(8804)).put("preload_enabled", true));
            PreloadManager2 manager = PreloadManager2.getInstance();
            new PreloadTask2(manager, ad, url.hashCode(), StringDecoder.d(8804), false).run();

            NativeWebView page = PreloadManager2.getCache(manager).get(url.hashCode()).get();
            WebView view = page.getWebView();
            assertEquals(url, shadowOf(view).getLastLoadedUrl());
            shadowOf(view).getWebViewClient().onPageStarted(view, url, null);

            List<String> labels = new ArrayList<>();
            for (JSONObject event : server.awaitEvents(2, 5000)) {
                labels.add(event.getString("label"));
            }
            // The preload's time, and the page start the tracker reports once.
            assertTrue(labels.toString(), labels.contains(StringDecoder.d(73096)));
            assertTrue(labels.toString(), labels.contains(StringDecoder.decode(13749)));
        } finally {
            server.stop();
        }
    }
}
