package com.belrenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.SigL360;
import com.belrenor.cache.CacheManager;
import com.belrenor.timing.Timing;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK start keeps the attribution the app hands in and saves it for a later start without it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInitializerTest {

    @Test
    public void theAttributionHandedInIsKeptAndALaterStartReadsTheSavedOne() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> extras = new HashMap<>();
        extras.put(SigL360.d(16830), "referrer-1");
        extras.put(SigL360.d(16831), "campaign-1");

        AppInitializer.getInstance().init(extras, app);

        assertEquals("referrer-1", AccountManager.getInstance().referrer);
        assertEquals("campaign-1", AccountManager.getInstance().campaign);
        assertTrue(CacheManager.getDiskCache().directory.isDirectory());

        // the delayed start step saves the attribution
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Timing.referrer = "";
        Timing.campaign = "";
        new AppInitializer().init(new HashMap<>(), app);

        assertEquals("referrer-1", Timing.referrer);
        assertEquals("campaign-1", Timing.campaign);
        assertEquals("", AccountManager.getInstance().referrer);
    }
}
