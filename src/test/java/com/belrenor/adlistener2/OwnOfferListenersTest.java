package com.belrenor.adlistener2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.StringDecoder;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.errors.NativeAdWrapper;
import com.belrenor.request2.FeedAdRequest;
import com.belrenor.request2.NativeAdController;
import com.belrenor.request2.SplashAdRequest;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.format.SDMSplashAdExtraInfo;
import com.belrenor.sdk.api.format.myoffer.SDMMyOfferNative;
import com.belrenor.sdk.api.format.myoffer.SDMMyOfferSplashAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The own-offer ads' listeners: a placement load's native result reaches the developer wrapped
 * (any other format is a load failure), and a splash close tells how the ad closed from the
 * load's custom events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OwnOfferListenersTest {
    private final Object[] heard = {null, null};

    private SDMMyOfferNative nativeAd() {
        SDMMyOfferNative ad = new SDMMyOfferNative();
        ad.mDevListener = new SDMMyOfferNative.Listener() {
            @Override
            public void onAdLoaded(NativeAdWrapper wrapper) {
                heard[0] = wrapper;
            }

            @Override
            public void onAdLoadFail(AdError error) {
                heard[1] = error;
            }
        };
        return ad;
    }

    @Test
    public void aNativePlacementResultReachesTheDeveloperWrapped() {
        SDMMyOfferNative ad = nativeAd();
        NativeAdController loaded = new NativeAdController(RuntimeEnvironment.getApplication(), new AdRequestInfo(), "p-1", false);

        new NativeLoadRunnable(new MemorySignalProvider(ad), loaded).run();

        assertSame(ad.mNativeAdImp, heard[0]);
        assertSame(loaded, ad.mNativeAdImp.ad);
        assertNull(heard[1]);
    }

    @Test
    public void aResultOfAnotherFormatIsALoadFailure() {
        SDMMyOfferNative ad = nativeAd();

        new NativeLoadRunnable(new MemorySignalProvider(ad), new FeedAdRequest(RuntimeEnvironment.getApplication(), new AdRequestInfo(), "p-1", false)).run();

        assertNull(heard[0]);
        assertNotNull(heard[1]);
    }

    private int closeReason(SplashAdRequest request) {
        final SDMSplashAdExtraInfo[] closed = {null};
        SDMMyOfferSplashAd ad = new SDMMyOfferSplashAd();
        ad.mDevListener = new SDMMyOfferSplashAd.Listener() {
            public void onAdLoadFail(AdError error) { }
            public void onAdShow() { }
            public void onAdClick() { }
            public void onAdShowFail(AdError error) { }
            public void onDeeplinkCallback(boolean success) { }
            public void onAdClose(SDMSplashAdExtraInfo extraInfo) { closed[0] = extraInfo; }
        };
        new SplashAdListenerAdapter(ad, new WeakReference<>(request)).onAdClosed();
        return closed[0].closeReason;
    }

    @Test
    public void aSplashCloseTellsHowTheAdClosedFromTheLoadsCustomEvents() {
        SplashAdRequest request = new SplashAdRequest(RuntimeEnvironment.getApplication(), new AdRequestInfo(), "p-1", false);
        Map<String, Object> events = new HashMap<>();
        request.customEvents = events;
        assertEquals(2, closeReason(request));
        events.put(StringDecoder.decode(6452), 6);
        assertEquals(4, closeReason(request));
        events.put(StringDecoder.decode(6452), 5);
        assertEquals(99, closeReason(request));
        assertEquals(0, closeReason(null));
    }
}
