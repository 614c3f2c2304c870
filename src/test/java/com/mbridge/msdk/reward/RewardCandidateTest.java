package com.mbridge.msdk.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.SigL360;
import com.mbridge.msdk.foundation.cache.CheckResult;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.tools.CodecUtils;
import com.mbridge.msdk.reward.adapter.RewardAdapter;
import com.mbridge.msdk.reward.candidate.RewardCandidateSelector;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardCandidateTest {
    /** A bid payload whose fourth field carries the encoded "price,dsp". */
    private static String payload(String price) {
        String sep = SigL360.d(638);
        return "a" + sep + "b" + sep + "c" + sep + CodecUtils.encode(price + SigL360.d(3618) + "dsp");
    }

    @Test
    public void aLaterBidReusesTheCachedSetWhileItsScoreReachesThePrice() throws Exception {
        SdkController.getInstance().setContext(RuntimeEnvironment.getApplication());
        SdkController.getInstance().setAppId("app-c");
        RewardAdapter adapter = new RewardAdapter(RuntimeEnvironment.getApplication(), "p", "uc");
        CampaignEx campaign = CampaignEx.parseCampaignWithBackData(
                new JSONObject("{\"id\":\"c1\",\"requestId\":\"r1\",\"videoUrlEncode\":\"http://127.0.0.1/v.mp4\"}"));
        List<CampaignEx> campaigns = Collections.singletonList(campaign);

        RewardCandidateSelector selector = new RewardCandidateSelector("uc", false);
        selector.preloadCampaigns(campaigns, payload("5.0"), adapter, "uc");

        CheckResult cheaper = selector.fetchCandidate(payload("4.0"), new ReportMetrics(), null, new AdError2(880038), 1, adapter);
        assertEquals(CheckResult.STATUS_SUCCESS, cheaper.getStatus());
        assertEquals("r1", cheaper.getCampaigns().get(0).getRequestId());

        // Used once, the set scores 5 x 0.95 (the default use decay): a bid of 4.9 no longer finds it.
        CheckResult dearer = selector.fetchCandidate(payload("4.9"), new ReportMetrics(), null, new AdError2(880038), 1, adapter);
        assertEquals(CheckResult.STATUS_FAILED, dearer.getStatus());
        assertNull(dearer.getCampaigns());
    }
}
