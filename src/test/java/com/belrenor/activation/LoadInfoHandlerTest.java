package com.belrenor.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.SigL360;
import com.StringDecoder;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.core.SdkCore;
import com.belrenor.sdk.api.SDMAdRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A won bid handed in with the load's extras (a bundle the mediation layer fills) becomes the
 * request's offer, slot entry and report, so the bid step is skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadInfoHandlerTest {

    private static AdConfig2 request(String slotId) throws Exception {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        Bundle requestInfo = new Bundle();
        requestInfo.putString("requestId", "request-9");
        requestInfo.putString("slotId", slotId);
        requestInfo.putString("platform", "network");
        requestInfo.putInt("platformType", 2);
        Bundle bid = new Bundle();
        bid.putDouble("price", 3.5);
        bid.putString("token", "token-9");
        Bundle loadInfo = new Bundle();
        loadInfo.putBundle("requestInfo", requestInfo);
        loadInfo.putBundle("biddingResult", bid);
        JSONObject slot = new JSONObject();
        slot.put(StringDecoder.decode(87113), new JSONArray().put(new JSONObject().put(StringDecoder.decode(1302), "unit-1")));
        Map<String, Object> extras = new HashMap<>();
        extras.put(SigL360.d(44138), loadInfo);
        extras.put(SigL360.d(44137), slot);
        AdConfig2 request = new AdConfig2();
        request.context = RuntimeEnvironment.getApplication();
        request.placementId = "placement-1";
        request.cacheHit = true;
        request.adRequest = new SDMAdRequest(0, 0, null, extras, null);
        return request;
    }

    @Test
    public void aHandedInBidBecomesTheRequestsOfferAndReport() throws Exception {
        AdConfig2 request = request("slot-9");

        new LoadInfoHandler().load(request);

        assertTrue(request.matched);
        assertEquals("request-9", request.requestId);
        assertEquals("token-9", request.offer.token);
        assertTrue(request.offer.isSuccess);
        assertSame(request.offer, request.item.offer);
        assertEquals("unit-1", request.item.key);
        assertEquals("2", request.reportData.channelCode);
        assertEquals("placement-1", request.reportData.userId);
    }

    @Test
    public void aHandedInRequestWithoutItsSlotStopsTheLoad() throws Exception {
        AdConfig2 request = request("");

        new LoadInfoHandler().load(request);

        assertFalse(request.matched);
        assertNotNull(request.error);
        assertTrue(request.finished.get());
    }
}
