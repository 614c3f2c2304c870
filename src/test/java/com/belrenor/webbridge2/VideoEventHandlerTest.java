package com.belrenor.webbridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.StringDecoder;
import com.belrenor.callback.ShowCallbackBase;
import com.belrenor.expressad.video.bt.module.ATTempContainer;
import com.belrenor.model2.Campaign3;
import com.belrenor.reward.ReportData;
import com.belrenor.settings.AdUnitConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The reward container's video and page events: the video view the container readies hands its
 * events to the container, which tells the show listener; the page's events show the end card and
 * close through the page's common calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoEventHandlerTest {
    private final List<String> heard = new ArrayList<>();
    private ATTempContainer container;

    @Before
    public void setUp() {
        container = new ATTempContainer(RuntimeEnvironment.getApplication());
        container.setCampaign(new Campaign3());
        container.setRewardUnitSetting(new AdUnitConfig());
        container.setReward(new ReportData("coins", 5));
        container.setShowRewardListener(new ShowCallbackBase() {
            @Override public void onVideoAdClicked(Campaign3 campaign) { heard.add("click"); }
            @Override public void onAdShow() { heard.add("show"); }
            @Override public void onEndcardShow() { heard.add("endcard"); }
            @Override public void onVideoComplete() { heard.add("complete"); }
            @Override public void onShowFail(String message) { heard.add("fail " + message); }
            @Override public void onAdClose(boolean completed, ReportData reward) { heard.add("close " + completed + " " + reward.name); }
        });
        container.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void videoEventsReachTheShowListenerAndTheCloseCarriesTheReward() throws Exception {
        container.mbridgeVideoView.eventListener.onEvent(10, null);
        container.mbridgeVideoView.eventListener.onEvent(121,
                new JSONObject().put(StringDecoder.decode(6411), 4).put(StringDecoder.decode(6412), 7).toString());
        container.mbridgeVideoView.eventListener.onEvent(16, null);

        assertEquals(4, container.stateType);
        assertEquals(7, container.stateValue);
        assertEquals(List.of("show", "complete", "close true coins"), heard);
    }

    @Test
    public void aVideoSeenWithoutACampaignIsShown() {
        container.setCampaign(null);
        container.mbridgeVideoView.eventListener.onEvent(10, null);

        assertEquals(List.of("show"), heard);
    }

    @Test
    public void aVideoFailureBeforeItWasSeenIsAFailedShow() {
        container.mbridgeVideoView.eventListener.onEvent(12, null);

        assertEquals(List.of("fail " + StringDecoder.decode(6413), "close false coins"), heard);
        assertFalse(container.adShown);
    }

    @Test
    public void pageEventsShowTheEndCardAndCloseThroughThePagesCommonCalls() throws Exception {
        List<String> pageCalls = new ArrayList<>();
        container.setJSCommon(new com.belrenor.playable.EmptyPlayableCallback() {
            @Override public void onClose() { pageCalls.add("close"); }
        });
        JSVideoEventHandler handler = new JSVideoEventHandler(container);

        handler.onEvent(127, new JSONObject().put(StringDecoder.decode(185), 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        handler.onEvent(103, "");

        assertEquals(3, container.stateType);
        assertTrue(container.completed);
        assertEquals(View.VISIBLE, container.getJSContainerModule().getVisibility());
        assertEquals(List.of("show", "endcard"), heard);
        assertEquals(List.of("close"), pageCalls);
    }
}
