package com.mbridge.msdk.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.setting.SettingManager;
import com.mbridge.msdk.splash.view.MBSplashView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import mbserver.MBServer;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    // One server for the class: the SDK reads its host once.
    private static final MBServer server = new MBServer();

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

    private void waitFor(String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains(event) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private MBSplashHandler handler(String unitId) throws Exception {
        SdkController.getInstance().setContext(RuntimeEnvironment.getApplication());
        SdkController.getInstance().setAppId("app-s");
        SdkController.getInstance().setAppKey("key-s");
        // The unit's setting as the setting loader stores it (stamped now, so it is not fetched again).
        SettingManager.getInstance().saveUnitSetting("app-s", unitId,
                "{\"" + StringDecoder.decode(49851) + "\":" + System.currentTimeMillis() + "}");
        MBSplashHandler handler = new MBSplashHandler("ps", unitId);
        handler.setSplashLoadListener(new MBSplashLoadListener() {
            public void onLoadSuccessed(MBridgeIds ids, int reqType) {
                events.add("loaded " + reqType);
            }

            public void onLoadFailed(MBridgeIds ids, String message, int reqType) {
                events.add("load failed");
            }

            public void isSupportZoomOut(MBridgeIds ids, boolean support) {
            }
        });
        handler.setSplashShowListener(new MBSplashShowListener() {
            public void onShowSuccessed(MBridgeIds ids) {
                events.add("shown " + ids.getUnitId());
            }

            public void onShowFailed(MBridgeIds ids, String message) {
                events.add("show failed");
            }

            public void onAdClicked(MBridgeIds ids) {
                events.add("clicked");
            }

            public void onDismiss(MBridgeIds ids, int type) {
                events.add("dismissed " + type);
            }

            public void onAdTick(MBridgeIds ids, long millisUntilFinished) {
                events.add("tick " + millisUntilFinished);
            }

            public void onZoomOutPlayStart(MBridgeIds ids) {
            }

            public void onZoomOutPlayFinish(MBridgeIds ids) {
            }
        });
        return handler;
    }

    @Test
    public void aPreloadedSplashShowsInTheContainerCountsDownAndIsDismissed() throws Exception {
        server.campaigns.add("{\"id\":\"c1\",\"appName\":\"Splash One\"}");
        MBSplashHandler handler = handler("us");
        // A campaign the unit has cached goes out with the request (its id, under RequestParams.keyH).
        CampaignEx cached = CampaignEx.parseCampaignWithBackData(new org.json.JSONObject("{\"id\":\"c0\"}"));
        CampaignDao.getInstance(CampaignDbHelper.getInstance(RuntimeEnvironment.getApplication()))
                .insert("us", java.util.Collections.singletonList(cached));
        assertFalse(handler.isReady());
        handler.preLoad();
        waitFor("loaded 1");
        assertTrue(server.requests.toString(), server.requests.stream()
                .anyMatch(r -> r.contains(StringDecoder.decode(2985) + "=us") && r.contains(RequestParams.keyH + "=[\"c0\"]")));
        assertTrue(handler.isReady());

        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        handler.show(container);
        waitFor("shown us");
        MBSplashView view = (MBSplashView) container.getChildAt(0);
        assertEquals("Splash One", view.getCampaign().getAppName());
        // The campaign left the unit once shown.
        assertFalse(handler.isReady());

        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("[loaded 1, shown us, tick 4000, tick 3000, tick 2000, tick 1000, dismissed 2]", events.toString());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aUnitWithoutFillFailsTheLoadAndHasNothingToShow() throws Exception {
        server.adStatus = 0;
        server.campaigns.add("{\"id\":\"c2\"}");
        MBSplashHandler handler = handler("un");
        handler.preLoad();
        waitFor("load failed");
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains(StringDecoder.decode(2985) + "=un")));
        assertFalse(handler.isReady());
        handler.show(new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("[load failed, show failed]", events.toString());
    }
}
