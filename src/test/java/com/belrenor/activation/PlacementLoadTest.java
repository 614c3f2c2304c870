package com.belrenor.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.SigL360;
import com.StringDecoder;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.adconfig.AdItem;
import com.belrenor.core.SdkCore;
import com.belrenor.errors.AdListener2;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.SDMAdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A load through the app's placement ids (AdLoadHandler): it needs the ids, builds the loader of
 * the request's format and ends the request through the loader's callbacks (LoadCallback).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlacementLoadTest {
    private final List<AdError> failed = new ArrayList<>();
    private final CountDownLatch ended = new CountDownLatch(1);

    private AdConfig2 request(String placementIds) throws Exception {
        return request(placementIds, new JSONObject());
    }

    private AdConfig2 request(String placementIds, JSONObject slot) throws Exception {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        Map<String, Object> extras = new HashMap<>();
        extras.put(SigL360.d(71477), placementIds);
        AdConfig2 request = new AdConfig2();
        request.context = RuntimeEnvironment.getApplication();
        request.type = 0;
        request.slot = SlotConfig.fromJson("slot-3", slot);
        request.item = new AdItem();
        request.requestInfo = new AdRequestInfo();
        request.requestInfo.platform = "net";
        request.requestInfo.title = "placement-slot";
        request.adRequest = new SDMAdRequest(0, 0, null, extras, null);
        request.listener = new AdListener2<Object>() {
            @Override
            public void onAdLoaded(Object ad) {
                ended.countDown();
            }

            @Override
            public void onAdLoadFail(AdError error) {
                failed.add(error);
                ended.countDown();
            }
        };
        return request;
    }

    @Test
    public void aLoadWithoutPlacementIdsFailsAtOnce() throws Exception {
        AdConfig2 request = request("");

        new AdLoadHandler().load(request);

        assertEquals(1, failed.size());
        assertNotNull(request.error);
    }

    @Test
    public void aSlotWithoutItsSettingsIsRefusedBeforeTheFetch() throws Exception {
        AdConfig2 request = request("p-1,p-2");

        new AdLoadHandler().load(request);

        assertEquals(1, failed.size());
        assertTrue(request.error.getMessage().contains(StringDecoder.decode(102711)));
    }

    @Test
    public void aPlacementLoadWhoseFetchFailsEndsTheRequestThroughItsCallback() throws Exception {
        JSONObject slot = new JSONObject();
        slot.put(StringDecoder.decode(87108), "{}");
        AdConfig2 request = request("p-1,p-2", slot);

        new AdLoadHandler().load(request);
        for (int i = 0; i < 100 && ended.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            ended.await(100, TimeUnit.MILLISECONDS);
        }

        assertEquals(0, ended.getCount());
        assertEquals(1, failed.size());
        assertTrue(request.finished.get());
        assertFalse(request.error.getMessage().contains(StringDecoder.decode(102711)));
    }
}
