package com.belrenor.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;

import com.SigL360;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.expressad.video.bt.module.AnythinkBTContainer;
import com.belrenor.model2.Campaign3;
import com.belrenor.reward.ReportData;
import com.belrenor.settings.AdUnitConfig;
import com.belrenor.web2.UrlUtils;
import com.belrenor.webbridge2.WebBridgeSender;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A shown video's callbacks: the wrapper hands show, failure and close on once each (the end card
 * every time, the reward close only before the close) and marks a campaign past its refresh time
 * (status 1 only for slot 1); the forwarder sends each event to the
 * template container's page, tagged with its placement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShowCallbackTest {

    @Test
    public void aBridgeFailureIsTheShowsFailureWithItsMessage() {
        final List<String> heard = new ArrayList<>();
        ShowCallbackWrapper wrapper = new ShowCallbackWrapper(null, null, new ShowListener() {
            public void onAdShow() { }
            public void onEndcardShow() { }
            public void onVideoComplete() { }
            public void onShowFail(String message) { heard.add(message); }
            public void onAdClose(boolean completed, ReportData reward) { }
            public void onAdCloseWithIVReward(boolean completed, int rewardAmount) { }
        });
        ErrorCallbackAdapter adapter = new ErrorCallbackAdapter(wrapper);

        adapter.onFailure();
        adapter.onFailure();

        assertEquals(1, heard.size());
        assertEquals(SigL360.decode(70784), heard.get(0));
    }

    @Test
    public void theWrapperHandsShowFailureAndCloseOnOnce() {
        final List<String> heard = new ArrayList<>();
        ShowCallbackWrapper wrapper = new ShowCallbackWrapper(null, null, new ShowListener() {
            public void onAdShow() { heard.add("show"); }
            public void onEndcardShow() { heard.add("endcard"); }
            public void onVideoComplete() { heard.add("complete"); }
            public void onShowFail(String message) { heard.add("fail " + message); }
            public void onAdClose(boolean completed, ReportData reward) { heard.add("close " + completed); }
            public void onAdCloseWithIVReward(boolean completed, int rewardAmount) { heard.add("reward " + rewardAmount); }
        });

        wrapper.onAdShow();
        wrapper.onAdShow();
        wrapper.onEndcardShow();
        wrapper.onEndcardShow();
        wrapper.onShowFail("a");
        wrapper.onShowFail("b");
        wrapper.onAdCloseWithIVReward(true, 3);
        wrapper.onAdClose(true, null);
        wrapper.onAdClose(false, null);
        wrapper.onAdCloseWithIVReward(true, 4);

        List<String> expected = new ArrayList<>();
        expected.add("show");
        expected.add("endcard");
        expected.add("endcard");
        expected.add("fail a");
        expected.add("reward 3");
        expected.add("close true");
        assertEquals(expected, heard);
    }

    @Test
    public void theForwarderSendsTheShowToTheContainersPage() throws Exception {
        AnythinkBTContainer container = new AnythinkBTContainer(RuntimeEnvironment.getApplication());
        container.webView = new WindVaneWebView(RuntimeEnvironment.getApplication());
        container.c_3 = "user-1";
        container.b_3 = "unit-2";

        new CallbackForwarder(new WebBridgeSender(container), "placement-1").onAdShow();

        JSONObject ids = new JSONObject().put(SigL360.d(6428), "user-1").put(SigL360.d(6429), "unit-2");
        JSONObject event = new JSONObject().put(SigL360.d(745), "placement-1").put(SigL360.d(184), ids);
        String encoded = UrlUtils.escapeJs(Base64.encodeToString(event.toString().getBytes(), Base64.NO_WRAP));
        assertEquals(SigL360.d(6416) + SigL360.d(6431) + SigL360.d(6419) + encoded + SigL360.d(6401),
                shadowOf(container.webView).getLastLoadedUrl());
    }

    private static Campaign3 campaign(long refreshSeconds) {
        Campaign3 campaign = new Campaign3();
        campaign.createdAt = System.currentTimeMillis() - 10000L;
        campaign.refreshSeconds = refreshSeconds;
        campaign.expireSeconds = 3600L;
        return campaign;
    }

    @Test
    public void aCampaignPastItsRefreshTimeIsMarkedForItsSlot() {
        AdUnitConfig slotOne = new AdUnitConfig();
        slotOne.slot = 1;
        AdUnitConfig slotTwo = new AdUnitConfig();
        slotTwo.slot = 2;

        Campaign3 stale = campaign(1L);
        new ShowCallbackWrapper(slotOne, stale, null);
        assertEquals(1, stale.layoutMode);
        assertEquals(1, stale.statusCode);

        Campaign3 staleOther = campaign(1L);
        new ShowCallbackWrapper(slotTwo, staleOther, null);
        assertEquals(1, staleOther.layoutMode);
        assertEquals(0, staleOther.statusCode);

        Campaign3 fresh = campaign(3600L);
        fresh.layoutMode = 2;
        new ShowCallbackWrapper(slotOne, fresh, null);
        assertEquals(0, fresh.layoutMode);
        assertEquals(0, fresh.statusCode);
    }
}
