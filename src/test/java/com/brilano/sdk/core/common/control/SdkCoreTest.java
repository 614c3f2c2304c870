package com.brilano.sdk.core.common.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's start: the first start keeps the app's id, key and context and runs the init; a later start changes nothing. */
@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {

    @Test
    public void firstStartKeepsTheAppAndLaterStartsAreIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore core = SdkCore.getInstance();

        core.initialize(app, "app-1", "key-1", null);
        core.initialize(app, "app-2", "key-2", null);

        assertEquals("app-1", core.getAppId());
        assertEquals("key-1", core.getAppKey());
        assertSame(app, core.getContext());
        assertTrue(core.isInitialized());
    }

    @Test
    public void firstStartWithoutSettingsGetsASessionToken() {
        SdkCore core = SdkCore.getInstance();
        core.initialize(RuntimeEnvironment.getApplication(), "app-1", "key-1", null);

        assertFalse(TextUtils.isEmpty(core.getSessionToken()));
    }
}
