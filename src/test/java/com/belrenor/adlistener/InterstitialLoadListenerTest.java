package com.belrenor.adlistener;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belrenor.account.Account;
import com.belrenor.core.SdkCore;
import com.belrenor.mapping.AdResponse2;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.format.SDMInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The interstitial's load result: a loaded ad is kept for the show and the developer hears it; a
 * failed load hands its error to the developer; either way the ad is no longer loading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InterstitialLoadListenerTest {

    @Test
    public void loadResultReachesDeveloper() throws Exception {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        final CountDownLatch loaded = new CountDownLatch(1);
        final CountDownLatch failed = new CountDownLatch(1);
        final AdError[] heard = {null};
        SDMInterstitialAd ad = new SDMInterstitialAd();
        ad.mDevListener = new SDMInterstitialAd.Listener() {
            public void onAdLoaded() { loaded.countDown(); }
            public void onAdLoadFail(AdError error) { heard[0] = error; failed.countDown(); }
            public void onAdShow() { }
            public void onAdClick() { }
            public void onAdClose() { }
            public void onDeeplinkCallback(boolean success) { }
            public void onAdShowFail(AdError error) { }
            public void onAdVideoStart() { }
            public void onAdVideoEnd() { }
        };
        InterstitialLoadListener listener = new InterstitialLoadListener(ad);

        Account account = new Account() { };
        ad.isLoading = true;
        listener.onAdLoaded(account);
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        assertSame(account, ad.mCacheAd);
        assertFalse(ad.isLoading);

        AdError error = new AdResponse2("req-1", "timeout");
        ad.isLoading = true;
        listener.onAdLoadFail(error);
        assertTrue(failed.await(5, TimeUnit.SECONDS));
        assertSame(error, heard[0]);
        assertFalse(ad.isLoading);
    }
}
