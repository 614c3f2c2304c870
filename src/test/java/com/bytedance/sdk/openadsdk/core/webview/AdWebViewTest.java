package com.bytedance.sdk.openadsdk.core.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.StringDecoder;
import com.bytedance.logserver.AdLogServer;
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
public class AdWebViewTest {

    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10f, 20f, 0);
    }

    @Test
    public void aLinkOpensTheLandingPageAndReportsTheClickOnlyAfterATouch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        AdLogServer server = AdLogServer.start(18597);
        try {
            final List<Integer> states = new ArrayList<>();
            AdWebView view = new AdWebView(app);
            view.initialize(new AdModel(new JSONObject().put("ad_id", "w1").put("event_tag", StringDecoder.d(8804))),
                    new AdWebView.WebViewListener() {
                        public void onViewStateChanged(View adView, int viewState) { states.add(viewState); }
                        public void onStateChanged(int errorCode, int state) { }
                        public void onWebViewReleased() { }
                        public View getAdView() { return null; }
                    }, StringDecoder.d(8804));
            String url = "https://example.org/ad";

            view.handleUrl(url);
            assertNull(shadowOf(app).getNextStartedActivity());

            AdWebView.getJsBridge(view).onTouchEvent(touch(MotionEvent.ACTION_DOWN));
            AdWebView.getJsBridge(view).onTouchEvent(touch(MotionEvent.ACTION_UP));
            view.handleUrl(url);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(url, opened.getDataString());
            assertEquals("[2]", states.toString());
            List<String> labels = new ArrayList<>();
            for (JSONObject event : server.awaitEvents(2, 5000)) {
                labels.add(event.getString("label"));
            }
            assertTrue(labels.toString(), labels.contains(StringDecoder.decode(736)));

            // The touch is used up: the next link waits for another.
            view.handleUrl(url);
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }

    @Test
    public void thePoolHoldsNoViewPastItsSizeAndDestroysWhatItCannotKeep() throws Exception {
        AdWebView view = new AdWebView(RuntimeEnvironment.getApplication());
        view.initialize(new AdModel(new JSONObject()), null, StringDecoder.d(8804));
        WebViewPool pool = WebViewPool.getInstance();
        pool.release(view);
        // Nothing in the tree sets the pool's size, so a released view is destroyed, not kept.
        assertNull(view.getWebView());
        assertNull(pool.obtain());
    }
}
