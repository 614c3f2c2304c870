package com.mbridge.msdk.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.StringDecoder;
import android.os.Looper;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import mbserver.MBServer;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final MBServer server = new MBServer();

    @After
    public void tearDown() {
        server.stop();
    }

    private RewardVideoListener record() {
        return new RewardVideoListener() {
            public void onLoadSuccess(MBridgeIds ids) {
                events.add("ready " + ids.getUnitId());
            }

            public void onVideoLoadSuccess(MBridgeIds ids) {
                events.add("loaded");
            }

            public void onVideoLoadFail(MBridgeIds ids, String message) {
                events.add("load failed");
            }

            public void onAdShow(MBridgeIds ids) {
                events.add("shown");
            }

            public void onAdClose(MBridgeIds ids, RewardInfo info) {
                events.add("closed " + info.isCompleteView() + " " + info.getRewardAmount());
            }

            public void onShowFail(MBridgeIds ids, String message) {
                events.add("show failed");
            }

            public void onVideoAdClicked(MBridgeIds ids) {
                events.add("clicked");
            }

            public void onVideoComplete(MBridgeIds ids) {
                events.add("completed");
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
    public void aLoadedRewardVideoShowsAndClosesWithItsReward() throws Exception {
        server.campaigns.add("{\"id\":\"c1\",\"videoUrlEncode\":\"http://127.0.0.1/v.mp4\"}");
        System.setProperty("mbridge.host", "127.0.0.1:" + server.start(0));
        SdkController.getInstance().setContext(RuntimeEnvironment.getApplication());
        SdkController.getInstance().setAppId("app-r");
        SdkController.getInstance().setAppKey("key-r");

        MBRewardVideoHandler handler = new MBRewardVideoHandler(RuntimeEnvironment.getApplication(), "ur", "pr");
        handler.setRewardVideoListener(record());
        assertFalse(handler.isReady());
        handler.load();
        waitFor("loaded");
        assertEquals("[ready ur, loaded]", events.toString());
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains(StringDecoder.decode(2985) + "=ur")));
        assertTrue(handler.isReady());

        handler.show("user-1");
        waitFor("closed true 1");
        assertEquals("[ready ur, loaded, shown, completed, closed true 1]", events.toString());
        // The shown set left the unit: nothing is ready until the next load.
        assertFalse(handler.isReady());
    }

    @Test
    public void aUnitWithoutFillReportsTheLoadFailureAndIsNotReady() throws Exception {
        server.adStatus = 0;
        System.setProperty("mbridge.host", "127.0.0.1:" + server.start(0));
        SdkController.getInstance().setContext(RuntimeEnvironment.getApplication());
        SdkController.getInstance().setAppId("app-r");

        MBRewardVideoHandler handler = new MBRewardVideoHandler(RuntimeEnvironment.getApplication(), "un", "pr");
        handler.setRewardVideoListener(record());
        handler.load();
        waitFor("load failed");
        assertEquals("[load failed]", events.toString());
        assertFalse(handler.isReady());
        handler.show();
        waitFor("show failed");
        assertEquals("[load failed, show failed]", events.toString());
    }
}
