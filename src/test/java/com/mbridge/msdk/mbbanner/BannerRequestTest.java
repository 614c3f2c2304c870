package com.mbridge.msdk.mbbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.SigL360;
import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.mbbanner.common.data.BannerParams;
import com.mbridge.msdk.mbbanner.common.listener.BannerListener;
import com.mbridge.msdk.mbbanner.common.manager.BannerManager;
import com.mbridge.msdk.mbbanner.common.request.BannerRequest2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import mbserver.MBServer;

@RunWith(RobolectricTestRunner.class)
public class BannerRequestTest {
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

    @Test
    public void bannerRequestCarriesTheDeviceFields() {
        Context context = RuntimeEnvironment.getApplication();
        RequestParams params = new RequestParams();
        new BannerRequest2(context).addExtraParams("unit1", params);
        Map<String, String> sent = params.getParams();
        assertEquals(context.getPackageName(), sent.get(StringDecoder.decode(5198)));
        assertEquals(Build.MANUFACTURER, sent.get(StringDecoder.decode(6272)));
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        assertEquals(width + StringDecoder.decode(43) + height, sent.get(StringDecoder.decode(15387)));
    }

    private void waitFor(String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (events.stream().noneMatch(e -> e.startsWith(prefix)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aBannerLoadSendsTheUnitsParamsAndReadiesItsBanner() throws Exception {
        SdkController.getInstance().setContext(RuntimeEnvironment.getApplication());
        SdkController.getInstance().setAppId("app-b");
        SdkController.getInstance().setAppKey("key-b");
        BannerListener listener = new BannerListener() {
            public void onCampaignLoaded(CampaignUnit unit, String unitId) {
                events.add("campaigns " + unit.getAds().size());
            }

            public void onLoadSuccess(String unitId, int type) {
                events.add("ready " + unitId + " " + type);
            }

            public void onLoadFailed(AdError2 error) {
                events.add("failed " + error.getCode());
            }
        };
        server.campaigns.add("{\"id\":\"b1\",\"bannerUrl\":\"http://127.0.0.1/b1\"}");
        BannerParams params = new BannerParams("pb", "tok", "50x320", 15000, true);
        params.setRequestId("r1");
        BannerManager.getInstance().loadBanner("pb", "ub", params, listener);
        waitFor("ready");
        assertEquals("[campaigns 1, ready ub 3]", events.toString());
        String request = server.requests.stream().filter(r -> r.contains(StringDecoder.decode(2985) + "=ub")).findFirst().orElse("");
        assertTrue(server.requests.toString(), request.contains(StringDecoder.decode(1571) + "=tok") && request.contains(StringDecoder.decode(15378) + "=50x320")
                && request.contains(SigL360.d(43304) + "=15000") && request.contains(StringDecoder.decode(31335) + "=r1"));
        // The load used the token up: the manager cleared it for the next load.
        assertEquals("", params.getToken());

        // A unit the server has no fill for fails its load.
        events.clear();
        server.adStatus = 0;
        BannerManager.getInstance().loadBanner("pb", "un", new BannerParams("pb", "", "50x320", 0, false), listener);
        waitFor("failed");
        assertEquals("[failed 880003]", events.toString());
    }
}
