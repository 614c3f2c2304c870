package com.belrenor.adlistener;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrenor.core.SdkCore;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.format.SDMBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A banner's show, click, deep link and close events reach the developer's listener through the
 * banner's own event forwarder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BannerEventForwarderTest {

    @Test
    public void bannerEventsReachDeveloper() throws Exception {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        final CountDownLatch shown = new CountDownLatch(1);
        final CountDownLatch clicked = new CountDownLatch(1);
        final CountDownLatch linked = new CountDownLatch(1);
        final CountDownLatch closed = new CountDownLatch(1);
        final boolean[] linkOpened = {true};
        SDMBannerView banner = new SDMBannerView(RuntimeEnvironment.getApplication());
        banner.mDevListener = new SDMBannerView.Listener() {
            public void onAdLoadFail(AdError error) { }
            public void onAdShow() { shown.countDown(); }
            public void onAdClick() { clicked.countDown(); }
            public void onAdClose() { closed.countDown(); }
            public void onDeeplinkCallback(boolean success) { linkOpened[0] = success; linked.countDown(); }
        };
        BannerAdListenerAdapter adapter = new BannerAdListenerAdapter(banner, false);

        adapter.onAdShow(null);
        assertTrue(shown.await(5, TimeUnit.SECONDS));
        adapter.onAdClick(null);
        assertTrue(clicked.await(5, TimeUnit.SECONDS));
        adapter.onDeeplinkCallback(false);
        assertTrue(linked.await(5, TimeUnit.SECONDS));
        assertFalse(linkOpened[0]);
        adapter.onAdClosed();
        assertTrue(closed.await(5, TimeUnit.SECONDS));
    }
}
