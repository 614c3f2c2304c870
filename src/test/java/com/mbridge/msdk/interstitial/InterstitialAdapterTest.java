package com.mbridge.msdk.interstitial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.interstitial.adapter.InterstitialAdapter;
import com.mbridge.msdk.interstitial.controller.InterstitialController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import mbserver.MBServer;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdapterTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    private InterstitialAdapter adapter(Context context, String unitId) {
        InterstitialAdapter adapter = new InterstitialAdapter(context, unitId, "p1", "", false);
        adapter.setListener(new InterstitialController.Listener() {
            @Override
            public void onShowFailed(boolean bidding, String requestId) {
                events.add("ready " + requestId);
            }

            @Override
            public void onLoadFailed(boolean bidding, String message) {
                events.add("failed");
            }
        });
        return adapter;
    }

    private void waitForEvents(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aLoadCachesTheUnitsPageCampaignAndTheNextLoadIsServedFromTheCache() throws Exception {
        MBServer server = new MBServer();
        server.campaigns.add("{\"id\":\"c1\",\"htmlUrl\":\"http://127.0.0.1/page.html\"}");
        System.setProperty("mbridge.host", "127.0.0.1:" + server.start(0));
        try {
            Context context = RuntimeEnvironment.getApplication();
            SdkController.getInstance().setContext(context);
            SdkController.getInstance().setAppId("app-1");

            adapter(context, "iu1").loadAd();
            waitForEvents(1);
            assertEquals("[ready r1]", events.toString());
            assertEquals(1, server.requests.size());
            assertEquals("c1", adapter(context, "iu1").getCachedCampaign().getId());

            adapter(context, "iu1").loadAd();
            waitForEvents(2);
            assertEquals("[ready r1, ready r1]", events.toString());
            assertEquals(1, server.requests.size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aUnitWithoutCampaignsFailsTheLoad() throws Exception {
        MBServer server = new MBServer();
        System.setProperty("mbridge.host", "127.0.0.1:" + server.start(0));
        try {
            Context context = RuntimeEnvironment.getApplication();
            SdkController.getInstance().setContext(context);
            SdkController.getInstance().setAppId("app-1");

            adapter(context, "iu2").loadAd();
            waitForEvents(1);
            assertEquals("[failed]", events.toString());
            assertEquals(0, InterstitialController.getCount("iu2"));
        } finally {
            server.stop();
        }
    }
}
