package com.belrenor.webbridge2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Base64;

import com.StringDecoder;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.expressad.video.bt.module.AnythinkBTWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A page view that a template page made through its bridge loads its page; the page's client tells
 * the creating page by the view's id that the load finished (status 1) or failed (status 2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgePageEventsTest {

    private static String encoded(int status, String description) throws Exception {
        JSONObject data = new JSONObject().put(StringDecoder.decode(745), "v1").put(StringDecoder.decode(1335), status);
        if (description != null) {
            data.put(StringDecoder.decode(210), description);
        }
        JSONObject message = new JSONObject().put(StringDecoder.decode(745), "v1").put(StringDecoder.decode(395), 0)
                .put(StringDecoder.decode(184), data);
        return Base64.encodeToString(message.toString().getBytes(), Base64.NO_WRAP);
    }

    @Test
    public void theCreatingPageHearsHowThePageLoaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WindVaneWebView creator = new WindVaneWebView(app);
        AnythinkBTWebView view = new AnythinkBTWebView(app);
        view.setInstanceId("v1");
        view.setCreateWebView(creator);
        view.setHtml("<p>offer</p>");

        view.webviewLoad(0);
        WebViewEventHandler client = (WebViewEventHandler) shadowOf(view.webView).getWebViewClient();
        client.onPageFinished(view.webView, "about:blank");
        assertTrue(shadowOf(creator).getLastLoadedUrl().contains(encoded(1, null)));

        client.onReceivedError(view.webView, -2, "offline", "about:blank");
        assertTrue(shadowOf(creator).getLastLoadedUrl().contains(encoded(2, "offline")));
    }
}
