package com.mbridge.msdk.video.signal.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.util.Base64;
import android.webkit.WebView;

import com.StringDecoder;
import com.mbridge.msdk.video.module.MBridgeVideoView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WebViewSignalsTest {
    private static JSONObject firedPayload(WebView webView, String event) throws Exception {
        String script = Shadows.shadowOf(webView).getLastLoadedUrl();
        String prefix = "javascript:window.WindVane.fireEvent('" + event + "','";
        assertTrue(script, script.startsWith(prefix));
        String data = script.substring(prefix.length(), script.lastIndexOf("');"));
        return new JSONObject(new String(Base64.decode(data, Base64.NO_WRAP)));
    }

    @Test
    public void videoProgressAndSizeReachThePage() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebViewVideoSignal signal = new WebViewVideoSignal(webView);

        signal.sendPlayProgress(40);
        assertEquals(40, firedPayload(webView, StringDecoder.decode(101540)).getInt(StringDecoder.decode(2512)));

        MBridgeVideoView.VideoSize size = new MBridgeVideoView.VideoSize();
        size.width = 1920;
        size.height = 1080;
        signal.sendVideoSize(size);
        JSONObject sizePayload = firedPayload(webView, StringDecoder.decode(101542));
        assertEquals("1.78", sizePayload.getString(StringDecoder.decode(3537)));
        assertEquals("1920", sizePayload.getString(StringDecoder.decode(54)));

        // A zero height gives the height's text instead of a ratio.
        size.height = 0;
        signal.sendVideoSize(size);
        assertEquals("0", firedPayload(webView, StringDecoder.decode(101542)).getString(StringDecoder.decode(3537)));
    }

    @Test
    public void containerStateAndOrientationReachThePage() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebViewSignal signal = new WebViewSignal(webView);

        signal.notifyResumed();
        assertEquals(1, signal.getState());
        assertTrue(Shadows.shadowOf(webView).getLastLoadedUrl().contains("'" + StringDecoder.decode(44386) + "'"));
        signal.notifyReset();
        assertEquals(0, signal.getState());

        Configuration landscape = new Configuration();
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        signal.onConfigurationChanged(landscape);
        assertEquals(StringDecoder.decode(6407),
                firedPayload(webView, StringDecoder.decode(5418)).getString(StringDecoder.decode(5418)));
    }
}
