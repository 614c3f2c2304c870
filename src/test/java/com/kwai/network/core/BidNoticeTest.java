package com.kwai.network.core;

import static org.junit.Assert.assertEquals;

import com.StringDecoder;
import com.brilano.sdk.mediation.adapters.kwai.KwaiBiddingNotice;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.framework.adCommon.model.AdTrackInfo;
import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The mediation's bid notice reaches the ad's bid controller: a win calls the ad's tracking URL
 * for that action with the price filled in; a loss with no tracking URL for its action is
 * reported as an event instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BidNoticeTest {
    @After
    public void tearDown() {
        ServiceManager.register(AdService.class, null);
        ServiceManager.register(ReportListener.class, null);
    }

    private static KNAdInfo adWithTrack(int actionType, String url) {
        AdTrackInfo.AdTrackUrl trackUrl = new AdTrackInfo.AdTrackUrl();
        trackUrl.url = url;
        AdTrackInfo track = new AdTrackInfo();
        track.actionType = actionType;
        track.adTrackUrl = Collections.singletonList(trackUrl);
        KNAdInfo ad = new KNAdInfo();
        ad.creativeId = 77L;
        ad.adTrackInfo = Collections.singletonList(track);
        return ad;
    }

    @Test
    public void winCallsTheTrackingUrlWithThePrice() {
        ServiceManager.init(RuntimeEnvironment.getApplication());
        ServiceManager.register(CacheConfigService.class, new SwitchConfigReader());
        List<String> sent = new ArrayList<>();
        ServiceManager.register(AdService.class, new AdService() {
            @Override
            public String getName() {
                return "test";
            }

            @SuppressWarnings("unchecked")
            @Override
            public void execute(AdRequest2 request, AdResult callback) {
                sent.add(request.getUrl());
                callback.onSuccess(request, "ok", new AdResult.CallbackResult(200));
            }
        });
        String template = "http://127.0.0.1:18731/win?p=" + StringDecoder.decode(64534) + StringDecoder.decode(64577)
                + StringDecoder.decode(323);
        RewardAdSession session = new RewardAdSession(adWithTrack(1301, template),
                new KwaiRewardAdConfig.Builder(null).build(), new KwaiRewardAdRequest("tag", 1));

        new KwaiBiddingNotice(new BidControllerImpl(session)).notifyBidWin(1.5, 2.0, null);

        assertEquals(Collections.singletonList("http://127.0.0.1:18731/win?p=1.5"), sent);
    }

    @Test
    public void lossWithoutTrackingUrlIsReported() throws Exception {
        ServiceManager.init(RuntimeEnvironment.getApplication());
        List<String> reports = new ArrayList<>();
        ServiceManager.register(ReportListener.class, (key, value) -> reports.add(value));
        Placement2.initialize();
        KwaiInterstitialAdRequest request = new KwaiInterstitialAdRequest("tag", 1);
        request.extraParams.put(String.valueOf(request.hashCode()), "track-9");
        InterstitialAdContext ad = new InterstitialAdContext(adWithTrack(1301, "http://127.0.0.1:18731/win"),
                new KwaiInterstitialAdConfig.Builder(null).build(), request);

        new KwaiBiddingNotice(new BidControllerImpl2(ad)).notifyBidLoss("other", 3.0, null);

        assertEquals(1, reports.size());
        JSONObject record = new JSONObject(reports.get(0));
        assertEquals(StringDecoder.decode(2821), record.getString(StringDecoder.decode(4621)));
        JSONObject event = record.getJSONObject(StringDecoder.decode(2546));
        assertEquals("1302", event.getString(StringDecoder.decode(2546)));
        assertEquals("track-9", event.getString(StringDecoder.decode(2820)));
        assertEquals(77L, event.getLong(StringDecoder.decode(730)));
    }
}
