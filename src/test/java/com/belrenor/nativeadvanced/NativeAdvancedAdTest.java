package com.belrenor.nativeadvanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.advanced.CampaignHolder;
import com.belrenor.core.SdkCore;
import com.belrenor.expressad.advanced.view.ATNativeAdvancedView;
import com.belrenor.expressad.advanced.view.ATNativeAdvancedWebview;
import com.belrenor.listener.LoadCallback;
import com.belrenor.model2.Campaign3;
import com.belrenor.web.AdWebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The native advanced ad: its load gives one result through the holder's callback, and its show
 * reports the impression once, then hands the page's link taps and the close button on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeAdvancedAdTest {

    private final List<String> events = new ArrayList<>();

    private final LoadCallback callback = new LoadCallback() {
        @Override public void onLoadSuccessed() { events.add("loaded"); }
        @Override public void onLoadFailed(String msg) { events.add("failed " + msg); }
        @Override public void onLogImpression() { events.add("impression"); }
        @Override public void showFullScreen() { }
        @Override public void closeFullScreen() { }
        @Override public void onClick(Campaign3 campaign) { events.add("click " + campaign.adId); }
        @Override public void onLeaveApp() { }
        @Override public void onClose() { events.add("close"); }
    };

    @Before
    public void setUp() {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
    }

    private AdvancedNativeController load(com.belrenor.advanced.NativeAdvancedController owner) {
        AdvancedNativeController load = new AdvancedNativeController("unit", "placement");
        load.nativeView = owner.advancedView;
        load.holder = new CampaignHolder();
        load.holder.controller = owner;
        load.holder.loadCallback = callback;
        owner.paused = true;
        return load;
    }

    @Test
    public void readyPageEndsTheLoadOnceAndLaterErrorsAreDropped() {
        com.belrenor.advanced.NativeAdvancedController owner = new com.belrenor.advanced.NativeAdvancedController(RuntimeEnvironment.getApplication(), "unit");
        AdvancedNativeController load = load(owner);
        Campaign3 campaign = new Campaign3();
        AdvancedWebViewListener pageClient = new AdvancedWebViewListener(load, campaign, 0);
        WebView page = new WebView(RuntimeEnvironment.getApplication());

        pageClient.readyState(page, 1);
        pageClient.onReceivedError(page, -2, "late", "url");

        assertEquals(List.of("loaded"), events);
        assertTrue(owner.advancedView.isH5Ready());
        assertFalse(owner.paused);
        assertTrue(load.finish);
    }

    @Test
    public void pageThatIsNotReadyFailsTheLoad() {
        com.belrenor.advanced.NativeAdvancedController owner = new com.belrenor.advanced.NativeAdvancedController(RuntimeEnvironment.getApplication(), "unit");
        AdvancedNativeController load = load(owner);
        Campaign3 campaign = new Campaign3();

        new AdvancedWebViewListener(load, campaign, 0).readyState(new WebView(RuntimeEnvironment.getApplication()), 0);

        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("failed "));
        assertFalse(owner.paused);
    }

    @Test
    public void shownAdReportsItsImpressionOnceAndPassesTapsOn() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create();
        Activity activity = screen.get();
        com.belrenor.advanced.NativeAdvancedController owner = new com.belrenor.advanced.NativeAdvancedController(activity, "unit");
        owner.statusTracker = callback;
        activity.setContentView(owner.outerView);
        screen.start().resume().visible();
        try {
            Object root = activity.getWindow().getDecorView().getViewRootImpl();
            root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
        } catch (Exception e) { throw new RuntimeException(e); }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Robolectric's web view measures nothing: the page is given the ad view's frame.
        owner.webView.setRight(owner.advancedView.getWidth());
        owner.webView.setBottom(owner.advancedView.getHeight());
        Campaign3 campaign = new Campaign3();
        campaign.adId = "ad1";

        owner.renderAd(campaign, true);
        owner.renderAd(campaign, true);
        assertEquals(List.of("impression"), events);
        assertTrue(campaign.clickable);

        // A link the page opens is the ad's click; the close button closes it.
        AdWebViewClient pageClient = owner.webClient;
        assertTrue(pageClient.shouldOverrideUrlLoading(new WebView(activity), "https://example.test/landing"));
        owner.viewBridge.closeButton.performClick();
        assertEquals(List.of("impression", "click ad1", "close"), events);
    }
}
