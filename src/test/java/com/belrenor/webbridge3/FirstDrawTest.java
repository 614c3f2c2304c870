package com.belrenor.webbridge3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.StringDecoder;
import com.belrenor.adview.AdViewBridge;
import com.belrenor.adview.AdViewHost;
import com.belrenor.adview.BasePlayAdapter;
import com.belrenor.sdk.basead.mraid.MraidWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An MRAID page's first draw: the page hears it is viewable and the ad view's player that it drew, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FirstDrawTest {

    private int drawn;

    @Test
    public void firstDrawIsToldOnce() {
        MraidWebView page = new MraidWebView(RuntimeEnvironment.getApplication());
        AdViewHost host = new AdViewHost() {
            @Override public void open(String url) { }
            @Override public void close() { }
        };
        host.playAdapter = new BasePlayAdapter() {
            @Override public void onWebViewDrawn() { drawn++; }
        };
        page.bridge = new AdViewBridge(host);
        WebViewPreDrawListener listener = new WebViewPreDrawListener(page);

        assertFalse(listener.onPreDraw());
        String viewable = StringDecoder.decode(58672) + StringDecoder.decode(1178) + StringDecoder.decode(411);
        assertEquals(viewable, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.preDrawHandled);
        assertEquals(1, drawn);

        listener.onPreDraw();
        assertEquals(1, drawn);
    }
}
