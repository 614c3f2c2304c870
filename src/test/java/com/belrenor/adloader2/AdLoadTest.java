package com.belrenor.adloader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.SigL360;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.core.SdkCore;
import com.belrenor.stateconfig.StateConfig;
import com.belrenor.stats.KeyValuePair2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A slot's ad answer, as the ad request hands it on (its HTTP method is a hidden string, so the
 * request itself can't be sent here): the offer is read from it, the load's show state is applied,
 * its resources are staged, and the listener hears it loaded, then ready. Keys are the
 * hidden-string tokens ("s" + id) the parser asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdLoadTest {

    @Test
    public void answeredOfferIsReadStagedAndReady() throws Exception {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        final CountDownLatch ready = new CountDownLatch(1);
        final AdData[] heard = {null, null};
        final KeyValuePair2[] failed = {null};
        BatteryInfo listener = new BatteryInfo() {
            @Override
            public void onAdLoaded(AdData adData) {
                heard[0] = adData;
            }

            @Override
            public void onAdResourceReady(AdData adData) {
                heard[1] = adData;
                ready.countDown();
            }

            @Override
            public void onLoadFailed(AdData adData, KeyValuePair2 error) {
                failed[0] = error;
                ready.countDown();
            }
        };
        AdRequestInfo request = new AdRequestInfo();
        request.platform = "net";
        request.title = "slot-title";
        request.requestId = "req-1";
        request.expireTime = 12345L;
        StateConfig state = new StateConfig();
        state.skipDelay = 5;
        state.endCardMode = 2;
        AdLoader2 loader = AdLoader2.getInstance(RuntimeEnvironment.getApplication());
        JSONObject answer = new JSONObject("{\"" + StringDecoder.decode(184) + "\":{\"" + SigL360.d(5112) + "\":[{\"" + SigL360.d(44306) + "\":\"offer-1\",\"" + SigL360.d(50583) + "\":\"Summer sale\",\"" + SigL360.d(32046) + "\":{}}]}}");

        new AdResponseListener(loader, request, listener, state).onSuccess(0, answer);

        assertTrue(ready.await(10, TimeUnit.SECONDS));
        assertNull(failed[0]);
        AdData ad = heard[1];
        assertSame(heard[0], ad);
        assertEquals("offer-1", ad.title);
        assertEquals("Summer sale", ad.summary);
        assertEquals("req-1", ad.reportUrl);
        assertEquals(12345L, ad.expireTimeMillis);
        // The show state is now the offer's settings, and the request's.
        assertSame(ad.adRequest, request.extraInfo);
        assertEquals(5, request.extraInfo.skipDelay);
        assertEquals(2, request.extraInfo.endCardMode);
        assertTrue(ad.preloaded);
    }
}
