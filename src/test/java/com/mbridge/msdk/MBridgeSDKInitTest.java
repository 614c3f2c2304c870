package com.mbridge.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.controller.SdkController2;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MBridgeSDKInitTest {
    private static SDKInitStatusListener record(final List<String> events) {
        return new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
                events.add("success");
            }

            @Override
            public void onInitFail(String message) {
                events.add("fail");
            }
        };
    }

    @Test
    public void initHandsAppIdAndKeyToTheController() {
        List<String> events = new ArrayList<>();
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        sdk.init(sdk.getMBConfigurationMap("app-1", "key-1"), RuntimeEnvironment.getApplication(), record(events));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[success]", events.toString());
        assertTrue(sdk.isInitialized());
        assertEquals("app-1", SdkController.getInstance().getAppId());
        assertEquals("key-1", SdkController.getInstance().getAppKey());
        assertEquals(RuntimeEnvironment.getApplication(), SdkController.getInstance().getContext());
        // The SDK's start took the same map.
        assertEquals("app-1", SdkController2.getAppId(SdkController2.getInstance()));

        MBridgeSDK withoutId = new MBridgeSDK();
        withoutId.init(withoutId.getMBConfigurationMap("", "key-2"), RuntimeEnvironment.getApplication(), record(events));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[success, fail]", events.toString());
        assertEquals(MBridgeSDK.PLUGIN_LOAD_STATUS.INITIAL, withoutId.getStatus());
    }
}
