package com.mbridge.msdk.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import mbserver.MBServer;

@RunWith(RobolectricTestRunner.class)
public class RewardCandidateTest {
    // Set before the SDK first reads its host (once a run).
    private static final MBServer server = new MBServer();

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("mbridge.host", "127.0.0.1:" + server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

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

    @Test
    public void aBidLoadSendsItsToken() throws Exception {
        SdkController.getInstance().setContext(RuntimeEnvironment.getApplication());
        new RewardAdapter(RuntimeEnvironment.getApplication(), "p", "ub").a(1, 5, true, "tok-1", false, new ReportMetrics());
        long end = System.currentTimeMillis() + 10000;
        while (server.requests.stream().noneMatch(r -> r.contains("=ub")) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains(SigL360.d(1571) + "=tok-1")));
    }
}
