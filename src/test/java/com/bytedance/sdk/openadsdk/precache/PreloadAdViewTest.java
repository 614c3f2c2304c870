package com.bytedance.sdk.openadsdk.precache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.bytedance.logserver.AdLogServer;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The event log stand-in listens where R.string.bytedance_api_host points (127.0.0.1:18597).
@RunWith(RobolectricTestRunner.class)
public class PreloadAdViewTest {

    @Test
    public void aPageLoadedAheadIsShownInTheCallersContainerWithItsLoadReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        AdLogServer server = AdLogServer.start(18597);
        try {
            AdModel ad = new AdModel(new JSONObject().put("ad_id", "pl1").put("target_url", "https://example.test/land"));
            PreloadAdView view = new PreloadAdView(app, ad, 1, true, new FrameLayout(app), "k1");
            final List<Integer> states = new ArrayList<>();
            view.setStateListener(states::add);
            view.prepare();

            WebView page = view.webView.getWebView();
            shadowOf(page).getWebViewClient().onPageFinished(page, "https://example.test/land");
            assertEquals("[0]", states.toString());

            FrameLayout container = new FrameLayout(app);
            view.attachToContainer(container, () -> { });
            view.show();
            assertEquals(1, container.getChildCount());
            assertEquals(View.VISIBLE, view.webView.getVisibility());
            // The page had finished before it was shown: its state goes to the listener again.
            assertEquals("[0, 0]", states.toString());

            Map<String, JSONObject> byLabel = new HashMap<>();
            // Other page reports may come too: whatever arrives within three seconds is read.
            for (JSONObject event : server.awaitEvents(10, 3000)) {
                byLabel.put(event.getString("label"), event);
            }
            assertTrue(byLabel.keySet().toString(), byLabel.containsKey(StringDecoder.d(53316)));
            JSONObject bridge = byLabel.get(StringDecoder.d(73005)).getJSONObject("data").getJSONObject(StringDecoder.d(14088));
            assertEquals(1, bridge.getInt("load_state"));
        } finally {
            server.stop();
        }
    }
}
