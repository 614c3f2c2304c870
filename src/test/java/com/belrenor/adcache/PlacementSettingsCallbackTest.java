package com.belrenor.adcache;

import static org.junit.Assert.assertEquals;

import com.belrenor.adconfig.SlotConfig;
import com.belrenor.adrequest.AdRequest2;
import com.belrenor.core.SdkCore;
import com.belrenor.mapping.AdResponse2;
import com.belrenor.sdk.api.AdError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A placement's settings fetch: fresh settings reach the listener as ready, and only the first of
 * ready and error is heard; a failed fetch serves the settings held while they are valid, except
 * for code 699, which drops them and reports the error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlacementSettingsCallbackTest {
    private final List<String> heard = new ArrayList<>();

    private AdRequestCallback callback(SlotConfig held) {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        AdListener2 listener = new AdListener2() {
            public void onAdLoaded(SlotConfig slot) { heard.add("cached " + slot.key); }
            public void onAdReady(SlotConfig slot) { heard.add("ready " + slot.key); }
            public void onAdError(AdError error) { heard.add("error " + error.getCode()); }
            public void onAdShown() { heard.add("start"); }
            public void onAdDismissed() { heard.add("end"); }
        };
        return new AdRequestCallback(AdCacheManager.getInstance(), new AdRequest2("placement-1", held, listener));
    }

    @Test
    public void freshSettingsAreHeardOnceAsReady() {
        AdRequestCallback callback = callback(null);

        callback.onStart(1);
        callback.onSuccess(1, new JSONObject());
        callback.onFailure(1, "late", new AdResponse2("500", "late"));

        List<String> expected = new ArrayList<>();
        expected.add("start");
        expected.add("end");
        expected.add("ready placement-1");
        assertEquals(expected, heard);
    }

    @Test
    public void aFailedFetchServesValidHeldSettingsUnlessTheyAreWithdrawn() {
        SlotConfig held = new SlotConfig("placement-1");
        held.status = 1;

        callback(held).onFailure(1, "down", new AdResponse2("500", "down"));
        callback(held).onFailure(1, "gone", new AdResponse2("699", "gone"));

        List<String> expected = new ArrayList<>();
        expected.add("ready placement-1");
        expected.add("error 699");
        assertEquals(expected, heard);
    }
}
