package com.belrenor.adlistener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.belrenor.account.Account;
import com.belrenor.account.NativeBaseAd;
import com.belrenor.core.SdkCore;
import com.belrenor.errors.NativeAdWrapper;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.format.SDMNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The native ad's load result: a loaded native ad reaches the developer wrapped, and the ad is no
 * longer loading; a load that brought some other kind of ad is a load failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeLoadListenerTest {
    private final CountDownLatch heard = new CountDownLatch(1);
    private final NativeAdWrapper[] loaded = {null};
    private final AdError[] failed = {null};
    private SDMNative ad;

    @Before
    public void setUp() {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        ad = new SDMNative();
        ad.mDevListener = new SDMNative.Listener() {
            public void onAdLoaded(NativeAdWrapper wrapper) { loaded[0] = wrapper; heard.countDown(); }
            public void onAdLoadFail(AdError error) { failed[0] = error; heard.countDown(); }
        };
        ad.isLoading = true;
    }

    @Test
    public void nativeAdReachesDeveloper() throws Exception {
        NativeBaseAd nativeAd = new NativeBaseAd();
        new NativeLoadListener(ad).onAdLoaded(nativeAd);
        assertTrue(heard.await(5, TimeUnit.SECONDS));
        assertSame(nativeAd, loaded[0].ad);
        assertSame(loaded[0], ad.mNativeAdImp);
        assertFalse(ad.isLoading);
    }

    @Test
    public void otherAdIsLoadFailure() throws Exception {
        new NativeLoadListener(ad).onAdLoaded(new Account() { });
        assertTrue(heard.await(5, TimeUnit.SECONDS));
        assertNull(loaded[0]);
        assertEquals(StringDecoder.decode(15046), failed[0].getCode());
        assertFalse(ad.isLoading);
    }
}
