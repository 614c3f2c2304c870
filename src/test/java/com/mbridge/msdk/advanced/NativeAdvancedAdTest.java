package com.mbridge.msdk.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.StringDecoder;
import com.mbridge.msdk.advanced.view.MBNativeAdvancedView;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import mbserver.MBServer;

@RunWith(RobolectricTestRunner.class)
public class NativeAdvancedAdTest {
    private static final MBServer server = new MBServer();
    private final List<String> events = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("mbridge.host", "127.0.0.1:" + server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void tearDown() {
        server.campaigns.clear();
        server.requests.clear();
        server.adStatus = 1;
    }

    private boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    private MBNativeAdvancedHandler handler(Activity activity, String unitId) {
        SdkController.getInstance().setContext(activity.getApplicationContext());
        SdkController.getInstance().setAppId("app-n");
        SdkController.getInstance().setAppKey("key-n");
        MBNativeAdvancedHandler handler = new MBNativeAdvancedHandler(activity, unitId, "pn");
        handler.setAdListener(new NativeAdvancedAdListener() {
            public void onLoadFailed(MBridgeIds ids, String message) {
                events.add("failed " + ids.getUnitId());
            }

            public void onLoadSuccessed(MBridgeIds ids) {
                events.add("loaded " + ids.getUnitId());
            }

            public void onLogImpression(MBridgeIds ids) {
                events.add("impression");
            }

            public void onClick(MBridgeIds ids) {
            }

            public void onLeaveApp(MBridgeIds ids) {
            }

            public void showFullScreen(MBridgeIds ids) {
            }

            public void closeFullScreen(MBridgeIds ids) {
            }

            public void onClose(MBridgeIds ids) {
            }
        });
        return handler;
    }

    @Test
    public void aNativeAdvancedAdLoadsItsPageIntoTheViewAndLogsItsImpressionOnScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        server.campaigns.add("{\"id\":\"n1\",\"adHtml\":\"<html><body>ad</body></html>\"}");
        MBNativeAdvancedHandler handler = handler(activity, "un");
        handler.setNativeViewSize(320, 250);
        handler.load();
        assertTrue(server.requests.toString(), waitFor(() -> server.requests.stream().anyMatch(r -> r.contains(StringDecoder.decode(2985) + "=un"))));

        // The campaign's page is written to a file and loaded into the ad's web view; the load ends once the page has.
        WebView page = ((MBNativeAdvancedView) handler.getAdViewGroup()).getAdvancedNativeWebview();
        assertTrue(waitFor(() -> shadowOf(page).getLastLoadedUrl() != null));
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith(StringDecoder.decode(23112)));
        assertEquals("[]", events.toString());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        waitFor(() -> !events.isEmpty());
        assertEquals("[loaded un]", events.toString());

        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(handler.getAdViewGroup());
        assertEquals("[loaded un, impression]", events.toString());
    }

    @Test
    public void aUnitWithoutFillFailsTheLoad() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        server.adStatus = 0;
        server.campaigns.add("{\"id\":\"n2\",\"adHtml\":\"<html></html>\"}");
        MBNativeAdvancedHandler handler = handler(activity, "ux");
        handler.load();
        waitFor(() -> !events.isEmpty());
        assertEquals("[failed ux]", events.toString());
    }
}
