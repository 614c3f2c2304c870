package com.fyber.inneractive.sdk.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iab.omid.library.fyber.Omid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The SDK's start, as the mediation adapter calls it: it reports its status and starts the measurement library. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    @Test
    public void startActivatesMeasurementAndAnEmptyAppIdFails() throws Exception {
        List<OnFyberMarketplaceInitializedListener.FyberInitStatus> statuses = new ArrayList<>();
        InneractiveAdManager.initialize(RuntimeEnvironment.getApplication(), "", statuses::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OnFyberMarketplaceInitializedListener.FyberInitStatus.INVALID_APP_ID, statuses.get(0));
        assertFalse(InneractiveAdManager.wasInitialized());

        InneractiveAdManager.initialize(RuntimeEnvironment.getApplication(), "app-1", statuses::add);
        for (int i = 0; i < 300 && InneractiveAdManager.measurement.e == null; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY, statuses.get(1));
        assertTrue(InneractiveAdManager.wasInitialized());
        assertTrue(Omid.isActive());
        assertNotNull(InneractiveAdManager.measurement.e);

        InneractiveAdManager.destroy();
        assertFalse(InneractiveAdManager.wasInitialized());
    }
}
