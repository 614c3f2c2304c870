package com.kwai.network.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The switch flag that PreferenceBooleanWriter stores is the one SwitchFlags reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwitchFlagsTest {
    @Test
    public void storedFlagIsReadBack() {
        ServiceManager.init(RuntimeEnvironment.getApplication());
        assertFalse(SwitchFlags.INSTANCE.isEnabled());
        new PreferenceBooleanWriter(true).run();
        assertTrue(SwitchFlags.INSTANCE.isEnabled());
        new PreferenceBooleanWriter(false).run();
        assertFalse(SwitchFlags.INSTANCE.isEnabled());
    }
}
