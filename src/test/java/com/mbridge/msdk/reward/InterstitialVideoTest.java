package com.mbridge.msdk.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.StringDecoder;
import android.app.Activity;
import android.os.Looper;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import mbserver.MBServer;

@RunWith(RobolectricTestRunner.class)
public class InterstitialVideoTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final MBServer server = new MBServer();

    @After
    public void tearDown() {
        server.stop();
    }

    private NewInterstitialListener record() {
        return new NewInterstitialListener() {
            public void onLoadCampaignSuccess(MBridgeIds ids) {
                events.add("campaigns");
            }

            public void onResourceLoadSuccess(MBridgeIds ids) {
                events.add("loaded");
            }

            public void onResourceLoadFail(MBridgeIds ids, String message) {
                events.add("load failed");
            }

            public void onAdShow(MBridgeIds ids) {
                events.add("shown");
            }

            public void onAdClose(MBridgeIds ids, RewardInfo info) {
                events.add("closed");
            }

            public void onShowFail(MBridgeIds ids, String message) {
                events.add("show failed");
            }

            public void onAdClicked(MBridgeIds ids) {
                events.add("clicked");
            }

            public void onVideoComplete(MBridgeIds ids) {
                events.add("completed");
            }

            public void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo info) {
                events.add("closed with reward");
            }

            public void onEndcardShow(MBridgeIds ids) {
                events.add("endcard");
            }
        };
    }

    private void waitFor(String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains(event) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anInterstitialLoadsAsFormat287AndShowsOnTheActivity() throws Exception {
        server.campaigns.add("{\"id\":\"i1\",\"videoUrlEncode\":\"http://127.0.0.1/i.mp4\"}");
        System.setProperty("mbridge.host", "127.0.0.1:" + server.start(0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK keeps the app context (as its init does); the handler hands on the activity it is given.
        SdkController.getInstance().setContext(activity.getApplicationContext());
        SdkController.getInstance().setAppId("app-i");
        SdkController.getInstance().setAppKey("key-i");

        MBNewInterstitialHandler handler = new MBNewInterstitialHandler(activity, "ui", "pi");
        handler.setInterstitialVideoListener(record());
        handler.load();
        waitFor("loaded");
        assertEquals("[campaigns, loaded]", events.toString());
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains(StringDecoder.decode(15698) + "=287")));
        assertTrue(handler.isReady());

        handler.show();
        waitFor("closed");
        assertEquals("[campaigns, loaded, shown, completed, closed]", events.toString());
    }
}
