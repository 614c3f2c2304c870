package com.belrenor.adlistener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.belrenor.account.Account;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.core.SdkCore;
import com.belrenor.events.ReportData;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.format.SDMBannerView;
import com.belrenor.sdk.basead.ui.SdkBannerATView;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The banner's load: a loaded ad's banner view goes into the banner and its show reaches the
 * developer; a load that fails is told to the developer as a failed load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerLoadListenerTest {
    private final CountDownLatch shown = new CountDownLatch(1);
    private final CountDownLatch failed = new CountDownLatch(1);

    private SDMBannerView banner(Activity activity) {
        SDMBannerView banner = new SDMBannerView(activity);
        banner.mDevListener = new SDMBannerView.Listener() {
            public void onAdLoadFail(AdError error) { failed.countDown(); }
            public void onAdShow() { shown.countDown(); }
            public void onAdClick() { }
            public void onAdClose() { }
            public void onDeeplinkCallback(boolean success) { }
        };
        return banner;
    }

    @Test
    public void loadedAdShowsInBannerAndReachesDeveloper() throws Exception {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDMBannerView banner = banner(activity);
        Account ad = new Account() { };
        ad.ad = new AdData();
        ad.requestInfo = new AdRequestInfo();
        ad.reportData = new ReportData();
        ad.customEvents = new HashMap<>();

        new BannerLoadListener(banner).onAdLoaded(ad);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof SdkBannerATView);

        activity.setContentView(banner);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void failedLoadReachesDeveloper() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner(activity).load("", null);
        assertTrue(failed.await(5, TimeUnit.SECONDS));
    }
}
