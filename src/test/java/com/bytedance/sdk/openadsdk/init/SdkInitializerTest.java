package com.bytedance.sdk.openadsdk.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import com.StringDecoder;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.component.utils.ViewPoolUtils;
import com.bytedance.sdk.component.webview.BH5WebView;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.core.InitState;
import com.yk.ads.AdSdkInitializer;
import com.yk.ads.PangleInitTask;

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
        // Another test may have run the init already: this one starts from nothing.
        InitState.setStatus(0);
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

    @Test
    public void theMediationLayersPangleInitRunsTheSdkInitAndHearsItOnTheMainThread() {
        Application app = RuntimeEnvironment.getApplication();
        InitState.setStatus(0);
        final List<String> outcomes = new ArrayList<>();
        PAGSdk.PAGInitCallback callback = new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                outcomes.add(Looper.myLooper() == Looper.getMainLooper() ? "success on main" : "success elsewhere");
            }

            @Override
            public void fail(int code, String msg) {
                outcomes.add(code + " " + msg);
            }
        };

        // What AdSdkInitializer.initPangle runs on a thread of its own.
        new PangleInitTask(app, callback, "app-1").run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[success on main]", outcomes.toString());
        assertTrue(PAGSdk.isInitSuccess());
        assertEquals(app, PAGSdk.getContext());
        // The SDK's WebView provider is in: its web view holders wrap its own WebView.
        assertTrue(new NativeWebView(app).getWebView() instanceof BH5WebView);

        // Once the SDK is up, the mediation layer answers at once.
        outcomes.clear();
        AdSdkInitializer.initPangle(app, callback, "app-1");
        assertEquals("[success on main]", outcomes.toString());
    }

    @Test
    public void aHolderOfAPooledSceneTakesThePooledWebViewOutOfItsOldHolderAndMakesOneWhenNoneIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        SdkInitializer.initWebViewProvider();
        ViewPoolUtils.setPoolConfig("[\"" + NativeWebView.WebViewScene.AD.name() + "\"]");
        try {
            // Nothing pooled yet: the provider makes the WebView itself, not another holder.
            NativeWebView first = new NativeWebView(app, NativeWebView.WebViewScene.AD);
            WebView pooled = first.getWebView();
            assertTrue(pooled instanceof BH5WebView);

            ViewPoolUtils.recycle(first);
            NativeWebView second = new NativeWebView(app, NativeWebView.WebViewScene.AD);
            assertSame(pooled, second.getWebView());
            assertSame(second, pooled.getParent());
            assertEquals(0, first.getChildCount());
            assertEquals(0, ViewPoolUtils.getPoolCount(NativeWebView.WebViewScene.AD));
        } finally {
            ViewPoolUtils.setPoolConfig(null);
        }
    }
}
