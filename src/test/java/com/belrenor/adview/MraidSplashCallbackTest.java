package com.belrenor.adview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adshow.SplashAdLoader;
import com.belrenor.sdk.basead.ui.MraidSplashATView;
import com.belrenor.stats.KeyValuePair2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An MRAID ad's splash (SplashAdLoader, creative type 2) hears its page: a link the page opens is a
 * click that opens that link, a ready page shows after the default show delay, a shown page lets
 * the click views take taps, and a failed page fails the show and dismisses the splash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MraidSplashCallbackTest {
    @Test
    public void theSplashFollowsItsMraidPage() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        AdData ad = new AdData();
        ad.adRequest = new AdSettings2();
        ad.htmlUrl = "https://127.0.0.1/page.html";
        AdRequestInfo request = new AdRequestInfo();
        request.extraInfo = new AdSettings2();
        request.extraInfo.showDelay = -1;
        SplashAdLoader loader = new SplashAdLoader(ad, request);
        loader.listener = new AdInteractionListener2() {
            public void onAdShow(AdEventInfo info) { heard.add("show"); }
            public void onAdClick(AdEventInfo info) { heard.add("click " + info.actionType + "/" + info.actionParam); }
            public void onAdClosed() { heard.add("closed"); }
            public void onDeeplinkCallback(boolean success) { }
            public void onShowFailed(KeyValuePair2 error) { heard.add("failed " + error.key); }
        };
        FrameLayout container = new FrameLayout(context);
        loader.showSplash(container, new HashMap<>(), false);
        MraidSplashATView splash = (MraidSplashATView) loader.splashView;

        long now = SystemClock.uptimeMillis();
        splash.mraidView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        new MraidContainerBridge(splash.mraidView).open("https://127.0.0.1/landing");
        assertEquals("https://127.0.0.1/landing", ad.clickUrl);

        splash.endCardCallback.onEndCardReady();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertEquals(Arrays.asList("click 1/13"), heard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        View button = new View(context);
        splash.clickViews.add(button);
        splash.endCardCallback.onEndCardShow();
        button.performClick();

        splash.endCardCallback.onEndCardClose();
        assertEquals(Arrays.asList("click 1/13", "show", "click 1/0", "failed " + StringDecoder.decode(6450), "closed"), heard);
        assertNull(splash.getParent());
    }
}
