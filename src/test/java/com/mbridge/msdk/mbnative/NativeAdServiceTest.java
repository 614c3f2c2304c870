package com.mbridge.msdk.mbnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.StringDecoder;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.mbnative.listener.NativeLoadListener;
import com.mbridge.msdk.mbnative.service.NativeAdService;
import com.mbridge.msdk.out.Campaign;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import mbserver.MBServer;

@RunWith(RobolectricTestRunner.class)
public class NativeAdServiceTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<Campaign> loaded = new CopyOnWriteArrayList<>();

    private NativeAdService service(Context context) {
        NativeAdService service = new NativeAdService(new NativeLoadListener() {
            @Override
            public boolean isLoading() {
                return false;
            }

            @Override
            public void onLoadHandled() {
            }

            @Override
            public void onAdLoaded(List<Campaign> campaigns) {
                loaded.addAll(campaigns);
                events.add("loaded");
            }

            @Override
            public void onAdLoadError(String message) {
                events.add("error " + message);
            }
        }, campaign -> events.add("click " + ((CampaignEx) campaign).getId()));
        Map<String, Object> properties = new HashMap<>();
        properties.put(MBridgeConstans.PROPERTIES_UNIT_ID, "u1");
        service.initController(context, context.getResources(), properties);
        return service;
    }

    private void waitForEvent() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsTheUnitsCampaignAndTracksAClickOnItsView() throws Exception {
        MBServer server = new MBServer();
        server.campaigns.add("{\"id\":\"c1\"}");
        System.setProperty("mbridge.host", "127.0.0.1:" + server.start(0));
        try {
            Context context = RuntimeEnvironment.getApplication();
            SdkController.getInstance().setContext(context);
            SdkController.getInstance().setAppId("app-1");
            NativeAdService service = service(context);

            service.loadAd();
            waitForEvent();
            assertEquals("[loaded]", events.toString());
            assertEquals("c1", ((CampaignEx) loaded.get(0)).getId());
            assertEquals("r1", service.getAdKey());
            assertTrue(server.requests.get(0), server.requests.get(0).contains(StringDecoder.decode(2985) + "=u1"));

            View view = new View(context);
            service.bindView(view, loaded.get(0));
            view.performClick();
            assertEquals("[loaded, click c1]", events.toString());

            events.clear();
            server.adStatus = 0;
            service.loadAd();
            waitForEvent();
            assertEquals("[error no fill]", events.toString());
        } finally {
            server.stop();
        }
    }
}
