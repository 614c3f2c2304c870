package com.belrenor.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.StringDecoder;
import com.SigL360;
import com.belrenor.adextra.AdConfig2;
import com.belrenor.adextra.AdData;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An ad's display params for its page, under the hidden-string keys ("s" + id): the ad's own
 * settings give its layout and, for an ad without a video, its display value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestParamsTest {

    @Test
    public void adSettingsGiveLayoutAndDisplayValue() {
        AdData ad = new AdData();
        ad.title = "offer-1";
        AdConfig2 settings = new AdConfig2();
        settings.layoutMode = 2;
        settings.displayValue = 5;
        ad.adRequest = settings;

        HashMap params = RequestParamsBuilder.buildParams(ad);

        assertEquals("offer-1", params.get(StringDecoder.decode(6481)));
        assertEquals(0, params.get(StringDecoder.d(97328)));
        assertEquals(2, params.get(SigL360.d(16583)));
        assertEquals("5", params.get(StringDecoder.d(97229)));
        ad.primaryUrl = "http://127.0.0.1/ad.mp4";
        assertFalse(RequestParamsBuilder.buildParams(ad).containsKey(StringDecoder.d(97229)));
    }

    @Test
    public void adWithoutSettingsStillGivesItsParams() {
        AdData ad = new AdData();
        ad.title = "offer-2";

        HashMap params = RequestParamsBuilder.buildParams(ad);

        assertEquals("offer-2", params.get(StringDecoder.decode(6481)));
        assertFalse(params.containsKey(StringDecoder.d(97229)));
    }
}
