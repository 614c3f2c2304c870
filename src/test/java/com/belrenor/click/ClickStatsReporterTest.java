package com.belrenor.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.core.SdkCore;
import com.belrenor.manager.SdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * After a launched click the reporter samples the ad's visibility once a run; at the third sample
 * an ad that closes on click ends its loader session when it is no longer visible, and a visible
 * ad keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClickStatsReporterTest {
    private AdData offer;

    @Before
    public void setUp() {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        offer = new AdData();
        offer.adRequest = new AdSettings2();
        offer.adRequest.closeOnClick = 1;
    }

    private MemorySignal thirdSample(boolean visible) {
        MemorySignal loader = new MemorySignal();
        loader.loading = true;
        ClickReportParams params = new ClickReportParams(offer, null, "market://details?id=a", null, loader);
        params.visibilityLog.add(Boolean.TRUE);
        params.visibilityLog.add(Boolean.TRUE);
        SdkManager.getInstance().isVisible = visible;
        new ClickStatsReporter(params).run();
        assertEquals(3, params.visibilityLog.size());
        return loader;
    }

    @Test
    public void hiddenAdEndsLoaderAtThirdSample() {
        MemorySignal loader = thirdSample(false);
        assertTrue(loader.ended);
        assertFalse(loader.loading);
    }

    @Test
    public void visibleAdKeepsLoader() {
        MemorySignal loader = thirdSample(true);
        assertFalse(loader.ended);
        assertTrue(loader.loading);
    }
}
