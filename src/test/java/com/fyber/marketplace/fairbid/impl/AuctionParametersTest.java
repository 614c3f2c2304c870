package com.fyber.marketplace.fairbid.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Build;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.serverapi.ExtraDataCollector;
import com.fyber.inneractive.sdk.util.AppContextHolder;
import com.fyber.inneractive.sdk.util.DeviceUtils2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One auction request's parameters: the collector's device signals under the auction's names, by section. */
@RunWith(RobolectricTestRunner.class)
public class AuctionParametersTest {
    @Test
    public void deviceSignalsGoUnderTheirAuctionNamesAndEachRequestKeepsItsConfig() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AuctionParametersImpl params = new AuctionParametersImpl(new ExtraDataCollector(new GlobalConfig()));
        params.placementId = "spot1";

        JSONObject request = params.buildRequestJson();
        JSONObject device = request.getJSONObject(StringDecoder.decode(94672));
        assertEquals(Build.VERSION.SDK_INT, device.getInt(f.KEY_ANDROID_LEVEL.fairBidParam));
        assertEquals(false, device.get(f.KEY_DARK_MODE.fairBidParam));
        // The country code is put for a user who is not a child.
        assertEquals(DeviceUtils2.getCountryCode(), device.getString(f.KEY_COUNTRY_CODE.fairBidParam));
        // Signals that no collector puts stay out, and so does an empty section's content.
        assertFalse(device.has(f.KEY_TOTAL_DISK_SPACE.fairBidParam));
        assertEquals(0, request.getJSONObject(StringDecoder.decode(94673)).length());
        assertEquals(StringDecoder.decode(42821) + "-native", request.getString(StringDecoder.decode(1707)));
        // The request's config is the one handed back for the placement; no stored ad was sent, so none is handed over.
        assertEquals(GlobalConfig.class, params.getGlobalConfig("spot1").getClass());
        assertNull(params.takeQueryToken("spot1"));
    }

    @Test
    public void typedValuesParseOnlyTheirOwnForms() {
        assertEquals(12, AuctionParametersImpl.parseTypedValue(Integer.class, "12"));
        assertNull(AuctionParametersImpl.parseTypedValue(Integer.class, "x"));
        assertEquals(true, AuctionParametersImpl.parseTypedValue(Boolean.class, StringDecoder.decode(21).toUpperCase()));
        assertNull(AuctionParametersImpl.parseTypedValue(Boolean.class, "maybe"));
    }
}
