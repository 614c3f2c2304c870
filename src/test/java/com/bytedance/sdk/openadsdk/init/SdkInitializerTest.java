package com.bytedance.sdk.openadsdk.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.core.InitState;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {

    private static PAGSdk.PAGInitCallback recorder(final List<String> outcomes) {
        return new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                outcomes.add("success");
            }

            @Override
            public void fail(int code, String msg) {
                outcomes.add(code + " " + msg);
            }
        };
    }

    @Test
    public void anInitWithoutConfigFailsAndOneWithAConfigSucceedsAndTellsItsCallbackOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The public API stand-in may have been started by another test: this init starts from nothing.
        Field started = PAGSdk.class.getDeclaredField("initSuccess");
        started.setAccessible(true);
        started.set(null, false);
        List<String> outcomes = new ArrayList<>();

        SdkInitializer.initWithCallback(app, null, recorder(outcomes));
        assertEquals("[4000 " + StringDecoder.decode(674) + "]", outcomes.toString());
        assertEquals(2, InitState.getStatus());

        outcomes.clear();
        PAGSdk.PAGInitCallback callback = recorder(outcomes);
        SdkInitializer.initWithCallback(app, new PAGConfig.Builder().appId("app-1").build(), callback);
        assertEquals("[success]", outcomes.toString());
        assertEquals(1, InitState.getStatus());
        // The rest of the init runs after the callbacks, on the main thread: it loads the settings.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(InitState.isConfigured());
    }
}
