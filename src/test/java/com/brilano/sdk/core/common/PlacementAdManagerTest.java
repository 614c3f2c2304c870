package com.brilano.sdk.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.AdLoadCallback;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.listener.AdLoader2;
import com.brilano.sdk.core.common.listener.LoadListener;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.core.config.PlacementConfig;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The placement manager's load: what it answers its caller, and the checks that end it before any offer loads. */
@RunWith(RobolectricTestRunner.class)
public class PlacementAdManagerTest {

    @Test
    public void loadWithoutAPlacementIdFailsToItsCallback() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Object> result = new AtomicReference<>();
        PlacementAdManager.getOrCreate(app, "", "1").loadAd(app, "1", "", new AdLoadParams(), new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                result.set("loaded");
                done.countDown();
            }

            @Override
            public void onAdLoadFail(AdError adError) {
                result.set(adError);
                done.countDown();
            }
        });

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(result.get() instanceof AdError);
    }

    @Test
    public void onlyAPlacementTheStrategyMarksLoadableGetsPastTheLoadableCheck() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PlacementAdManager manager = PlacementAdManager.getOrCreate(app, "p-off", "1");
        JSONObject strategy = new JSONObject().put("loadable", false);

        AdRequestPayload off = load(manager, app, PlacementConfig.parse("p-off", strategy));
        AdRequestPayload on = load(manager, app, PlacementConfig.parse("p-off", strategy.put("loadable", true)));

        assertEquals(5, off.getErrorType());
        // The loadable one goes on to the next check (in tests the rate limiter's hidden date
        // pattern ends it there), so it never gets the not-loadable code.
        assertNotEquals(5, on.getErrorType());
        assertFalse(manager.isLoading());
    }

    @Test
    public void aTypeTheControllerExcludesIsNotRefreshed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().initialize(app, "app-1", "key-1", null);
        JSONObject strategy = new JSONObject();
        AdLoader3.getInstance(app).saveAd("p-ex", PlacementConfig.parse("p-ex", strategy), strategy, 2);
        PlacementAdManager manager = PlacementAdManager.getOrCreate(app, "p-ex", "1");
        final boolean[] excluded = {true};
        manager.controller = new AdLoader2() {
            @Override public void scheduleRetry(int retryCount) { }
            @Override public void loadAd(Context context, ATAdRequest adRequest, int source) { }
            @Override public void onLoadFailed(AdError adError, int retryCount, boolean doRetry) { }
            @Override public void setListener(LoadListener loadListener) { }
            @Override public boolean isAdTypeExcluded(int type, List<String> types) { return excluded[0]; }
            @Override public boolean isAvailable() { return true; }
            @Override public void notifyLoaded() { }
            @Override public void cancel() { }
        };

        assertFalse(manager.shouldRefresh(null, 4));
        excluded[0] = false;
        assertTrue(manager.shouldRefresh(null, 4));
    }

    private static AdRequestPayload load(PlacementAdManager manager, Context app, PlacementConfig config) {
        AdRequestPayload payload = new AdRequestPayload();
        payload.setPlacementId("p-off");
        PlacementAdManager.performLoadFor(manager, app, "p-off", "r1", config, payload, new AdLoadParams());
        return payload;
    }
}
