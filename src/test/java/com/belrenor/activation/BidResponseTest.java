package com.belrenor.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.StringDecoder;
import com.belrenor.ad.offer.AdOffer;
import com.belrenor.adcache.AdResponseParser;
import com.belrenor.adconfig.AdItem;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.adloader.AdLoader2;
import com.belrenor.errors.AdListener2;
import com.belrenor.events.ReportData;
import com.belrenor.sdk.api.AdError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A bid's response becomes the request's offer: the parser fills the offer under the keys its
 * toJson writes back, the handler binds it to the slot item and hands the request on; an offer
 * with an error is refused, and a response after the bid timeout is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BidResponseTest {
    private final List<AdError> failed = new ArrayList<>();
    private final List<AdConfig2> forwarded = new ArrayList<>();

    private static JSONObject response(JSONObject offer) throws Exception {
        JSONObject response = new JSONObject();
        response.put(StringDecoder.decode(395), 0);
        response.put(StringDecoder.decode(184), new JSONArray().put(offer));
        return response;
    }

    private static JSONObject offerJson() throws Exception {
        JSONObject offer = new JSONObject();
        offer.put(StringDecoder.decode(654), 1);
        offer.put(StringDecoder.decode(1302), 1.0);
        offer.put(StringDecoder.decode(24365), "request-1");
        offer.put(StringDecoder.decode(24366), "Game");
        offer.put(StringDecoder.decode(2985), "source-7");
        offer.put(StringDecoder.decode(16443), 1);
        offer.put(StringDecoder.decode(24374), 2.0);
        return offer;
    }

    private BidCallback callback(BidLoadHandler owner, AdConfig2 request, AdItem item) {
        request.context = RuntimeEnvironment.getApplication();
        request.item = item;
        request.reportData = new ReportData();
        request.listener = new AdListener2<Object>() {
            @Override
            public void onAdLoaded(Object ad) {
            }

            @Override
            public void onAdLoadFail(AdError error) {
                failed.add(error);
            }
        };
        owner.nextLoader = new AdLoader2() {
            @Override
            public boolean tryLoad(AdConfig2 ad) {
                forwarded.add(ad);
                return false;
            }
        };
        return new BidCallback(owner, request, new ArrayList<JSONObject>(), "placement", new SlotConfig("slot"), item);
    }

    @Test
    public void parsedOfferKeepsItsKeysThroughToJson() throws Exception {
        Pair result = AdResponseParser.parseAdResponse(response(offerJson()));

        assertNull(result.first);
        AdOffer offer = (AdOffer) ((List) result.second).get(0);
        assertTrue(offer.isSuccess);
        // rating 1 lets the offer's own bid price replace the price.
        assertEquals(2.0, offer.price, 0.0);
        JSONObject json = new JSONObject(offer.toJson());
        assertEquals("request-1", json.getString(StringDecoder.decode(24365)));
        assertEquals("Game", json.getString(StringDecoder.decode(24366)));
        assertEquals("source-7", json.getString(StringDecoder.decode(2985)));
        assertEquals(2.0, json.getDouble(StringDecoder.decode(1302)), 0.0);
        assertEquals(2.0, json.getDouble(StringDecoder.decode(16765)), 0.0);
    }

    @Test
    public void offerWithErrorIsRefusedWithItsSource() throws Exception {
        JSONObject offer = offerJson();
        offer.put(StringDecoder.decode(24373), "no fill");

        Pair result = AdResponseParser.parseAdResponse(response(offer));

        assertNotNull(result.first);
        assertTrue(((List) result.second).isEmpty());
        assertTrue(((AdError) result.first).getMessage().contains("source-7"));
    }

    @Test
    public void bidResponseBindsOfferAndHandsRequestOn() throws Exception {
        BidLoadHandler owner = new BidLoadHandler();
        AdConfig2 request = new AdConfig2();
        AdItem item = new AdItem();

        new AdResponseParser("slot", new ResponseHandler(callback(owner, request, item))).onSuccess(0, response(offerJson()));

        assertNotNull(request.offer);
        assertSame(request.offer, item.offer);
        assertEquals(1, item.state);
        assertEquals("source-7", item.itemId);
        assertNotNull(request.requestInfo);
        assertEquals(1, forwarded.size());
        assertTrue(failed.isEmpty());
    }

    @Test
    public void responseAfterTimeoutIsDropped() throws Exception {
        BidLoadHandler owner = new BidLoadHandler();
        AdConfig2 request = new AdConfig2();
        BidCallback callback = callback(owner, request, new AdItem());

        new TimeoutTask(owner, request).run();
        new AdResponseParser("slot", new ResponseHandler(callback)).onSuccess(0, response(offerJson()));

        assertNull(request.offer);
        assertEquals(1, failed.size());
        assertTrue(forwarded.isEmpty());
    }

    @Test
    public void bidRequestFailureWithoutAnErrorFailsTheRequest() throws Exception {
        BidLoadHandler owner = new BidLoadHandler();
        AdConfig2 request = new AdConfig2();

        new AdResponseParser("slot", new ResponseHandler(callback(owner, request, new AdItem()))).onFailure(0, "timed out", null);

        assertNull(request.offer);
        assertEquals(1, failed.size());
        assertTrue(forwarded.isEmpty());
    }
}
