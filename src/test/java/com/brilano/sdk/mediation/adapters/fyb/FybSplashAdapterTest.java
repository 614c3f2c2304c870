package com.brilano.sdk.mediation.adapters.fyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Fyber serves no splash: a splash load fails; its format 3 goes to the interstitial adapter, which loads once Fyber has started. */
@RunWith(RobolectricTestRunner.class)
public class FybSplashAdapterTest {

    private static final class Listener implements ATCustomLoadListener {
        final CountDownLatch done = new CountDownLatch(1);
        boolean loaded;

        @Override
        public void onAdCacheLoaded(BaseAd... baseAds) {
            loaded = true;
            done.countDown();
        }

        @Override
        public void onAdLoadError(String errorCode, String errorMsg) {
            done.countDown();
        }
    }

    @Test
    public void splashLoadFailsAndItsInterstitialLoadsAfterTheStart() throws Exception {
        Map<String, Object> serverExtra = new HashMap<>();
        serverExtra.put(StringDecoder.decode(16801), "spot-1");
        serverExtra.put(StringDecoder.decode(4416), "app-1");

        FybSplashAdapter splash = new FybSplashAdapter();
        Listener splashListener = new Listener();
        splash.internalLoad(RuntimeEnvironment.getApplication(), serverExtra, new HashMap<String, Object>(), splashListener);
        assertEquals(0, splashListener.done.getCount());
        assertFalse(splashListener.loaded);
        assertEquals("spot-1", splash.getNetworkPlacementId());

        ATBaseAdAdapter interstitial = splash.getFormatAdapterMap().get(3).newInstance();
        Listener listener = new Listener();
        interstitial.internalLoad(RuntimeEnvironment.getApplication(), serverExtra, new HashMap<String, Object>(), listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listener.done.await(5, TimeUnit.SECONDS));
        assertTrue(listener.loaded);
        assertTrue(interstitial.isAdReady());
    }
}
