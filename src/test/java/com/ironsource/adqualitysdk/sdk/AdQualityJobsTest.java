package com.ironsource.adqualitysdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.ironsource.adqualitysdk.sdk.i.az;
import com.ironsource.adqualitysdk.sdk.i.hh;
import com.ironsource.adqualitysdk.sdk.i.ih;
import com.ironsource.adqualitysdk.sdk.strings.ChromeClientWrapper;
import com.ironsource.adqualitysdk.sdk.strings.ConfigHolder;
import com.ironsource.adqualitysdk.sdk.strings.EqualityComparison;
import com.ironsource.adqualitysdk.sdk.strings.Scope;
import com.ironsource.adqualitysdk.sdk.strings.StringLiteral;
import com.ironsource.adqualitysdk.sdk.strings.TouchMonitor;
import com.ironsource.adqualitysdk.sdk.strings.VariableExpression;
import com.ironsource.adqualitysdk.sdk.strings.WebViewClientBinder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AdQualityJobsTest {

    /** The rule engine decides on an event: a comparison rule takes the event's value or refuses it. */
    @Test
    public void ruleDecidesOnEvent() {
        ConfigHolder at = ConfigHolder.of("rule", 1);
        EqualityComparison rule = new EqualityComparison(new VariableExpression("adType", at), new StringLiteral("\"banner\"", at), at);
        Scope banner = new Scope(null);
        banner.define("adType", "banner");
        Scope video = new Scope(null);
        video.define("adType", "video");

        assertTrue(rule.evaluate(banner, null).booleanValue());
        assertFalse(rule.evaluate(video, null).booleanValue());
    }

    /** A hooked ad's impression is recorded: the event reporter hands its ad unit and type to the app's listener. */
    @Test
    public void impressionIsRecorded() throws Exception {
        List<String> shown = new ArrayList<>();
        az reporter = new az(new Handler(Looper.getMainLooper()), null);
        reporter.ｋ(new ISAdQualityAdListener() {
            @Override
            public void adDisplayed(String adUnitId, ISAdQualityAdType adType) {
                shown.add(adUnitId + "/" + adType);
            }

            @Override
            public void adClosed(String adUnitId, ISAdQualityAdType adType) {
            }
        });
        reporter.ﻐ(new JSONObject().put(ih.ﾒ, "unit-1").put(ih.ﻐ, ISAdQualityAdType.BANNER.getValue()));
        assertEquals("unit-1/BANNER", shown.get(0));
    }

    /** A WebView's touches are watched: the hook hears each one, and the WebView's own listener still gets it. */
    @Test
    public void webViewTouchesAreWatched() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        List<String> appTouches = new ArrayList<>();
        List<Float> watched = new ArrayList<>();
        webView.setOnTouchListener((v, e) -> appTouches.add("down") && false);
        TouchMonitor.addTouchListener(webView, new hh.c() {
            @Override
            public boolean ｋ(hh wrapper, android.view.View view, MotionEvent event) {
                watched.add(event.getX());
                return false;
            }
        });
        long now = SystemClock.uptimeMillis();
        webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12f, 34f, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, watched.size());
        assertEquals(12f, watched.get(0), 0.01f);
        assertEquals(1, appTouches.size());
    }

    /** A chrome client given to a WebView that has one already is wrapped over it, so both hear the page. */
    @Test
    public void chromeClientIsWrappedOverTheOneSet() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebChromeClient own = new WebChromeClient();
        webView.setWebChromeClient(own);
        new WebViewClientBinder(webView).setWebChromeClient(new WebChromeClient());

        WebChromeClient set = Shadows.shadowOf(webView).getWebChromeClient();
        assertTrue(set instanceof ChromeClientWrapper);
        assertEquals(own, ((ChromeClientWrapper) set).getOriginal());
    }
}
