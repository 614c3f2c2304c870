package com.belrenor.tracking3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adextra.AdData;
import com.belrenor.basead.oversea_plugin.bridge.OmsdkHandler;
import com.belrenor.cache6.SettingsCache;
import com.belrenor.core.SdkCore;
import com.belrenor.omsdk.ImageSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A shown video ad's viewability measurement: the first event opens a video session through the
 * measurement plug-in, the impression event sends loaded and the impression and makes the media
 * events, each playback milestone goes out once and in order, and the end event closes the
 * session. Without the measurement script no session is made and the ad is no longer measured.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdEventTaskTest {
    private Application app;
    private AdController controller;
    private View view;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        ConfigManager.getInstance().cachedConfig = ConfigManager.createDefaultConfig();
        ConfigManager.getInstance().cachedConfig.displayMode = 1;
        SettingsCache.getInstance().primaryValue = "var omid = {};";
        OmSdkManager.getInstance().sdk = new OmsdkHandler();

        AdData ad = new AdData();
        ad.primaryUrl = "https://example.test/video.mp4";
        JSONObject verification = new JSONObject();
        verification.put(StringDecoder.decode(50813), "vendor-1");
        verification.put(StringDecoder.decode(22687), "https://example.test/verify.js");
        verification.put(StringDecoder.decode(50814), "p=1");
        ad.verificationJson = new JSONArray().put(verification).toString();
        controller = new AdController("ad-1", ad, null);
        controller.darationOffset = 15000L;
        controller.volume = 1f;
        view = new View(app);
    }

    @After
    public void tearDown() {
        OmSdkManager.getInstance().sdk = null;
        SettingsCache.getInstance().primaryValue = null;
    }

    private void event(int code) {
        new AdEventTask(controller, view, code).run();
    }

    @Test
    public void videoAdIsMeasuredThroughItsPlayback() {
        event(201);
        assertTrue(((ImageSession) controller.nativeSession).isVideo);
        assertFalse(controller.invalid);

        event(114);
        assertTrue(controller.impressionSent);
        assertNotNull(controller.adEvents);
        assertNotNull(controller.mediaEvents);

        event(202);
        assertEquals(2, controller.mediaEvents.stage);
        event(204);
        assertEquals(4, controller.mediaEvents.stage);
        event(203);
        assertEquals(4, controller.mediaEvents.stage);

        event(112);
        assertTrue(controller.finished);
        assertNull(controller.nativeSession);
    }

    @Test
    public void withoutScriptNoSessionIsMade() {
        SettingsCache.getInstance().primaryValue = "";
        event(201);
        assertNull(controller.nativeSession);
        assertTrue(controller.invalid);
        event(114);
        assertFalse(controller.impressionSent);
    }
}
