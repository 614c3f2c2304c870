package com.belrenor.webview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belrenor.core.SdkCore;
import com.belrenor.model2.Campaign3;
import com.belrenor.sdk.basead.express.web.BaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * An ad page's navigation right after the user touched the page is a click: the client consumes
 * it and hands the url to its listener; without a recent touch the page loads it itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdWebViewClientTest {

    @Test
    public void navigationAfterTouchGoesToListener() {
        BaseWebView page = new BaseWebView(RuntimeEnvironment.getApplication());
        ArrayList<Campaign3> ads = new ArrayList<>();
        ads.add(new Campaign3());
        final String[] heard = {null};
        AdWebViewClient client = new AdWebViewClient(ads, (url, handled) -> heard[0] = url);

        assertFalse(client.shouldOverrideUrlLoading(page, "http://127.0.0.1/landing"));
        assertNull(heard[0]);

        long now = SystemClock.uptimeMillis();
        page.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        assertTrue(client.shouldOverrideUrlLoading(page, "http://127.0.0.1/landing"));
        assertEquals("http://127.0.0.1/landing", heard[0]);
    }

    @Test
    public void navigationAfterTouchWithSeveralAdsOpensOutside() {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        BaseWebView page = new BaseWebView(app);
        ArrayList<Campaign3> ads = new ArrayList<>();
        ads.add(new Campaign3());
        ads.add(new Campaign3());
        AdWebViewClient client = new AdWebViewClient(ads, (url, handled) -> { });

        long now = SystemClock.uptimeMillis();
        page.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        assertTrue(client.shouldOverrideUrlLoading(page, "http://127.0.0.1/landing"));
        assertEquals("http://127.0.0.1/landing", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
