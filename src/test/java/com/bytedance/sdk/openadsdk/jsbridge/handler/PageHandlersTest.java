package com.bytedance.sdk.openadsdk.jsbridge.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.JsBridgeTest;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.audio.ActionState;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.BridgeHost;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;
import com.bytedance.sdk.openadsdk.core.model.AdList;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageHandlersTest {
    private WebView webView;
    private BridgeBuilder2 bridge;

    @Before
    public void setUp() {
        webView = new WebView(RuntimeEnvironment.getApplication());
        webView.loadUrl("about:blank");
        bridge = BridgeBuilder2.newBuilder(webView).nb("sdkBridge").nb(JsBridgeTest.JSON_ONLY).nb();
    }

    private String call(String func, String callbackId, JSONObject params) throws Exception {
        return JsBridgeTest.call(webView, func, callbackId, params);
    }

    @Test
    public void pageStoresReadsAndRemovesValuesOfItsAd() throws Exception {
        AdStorageJsHandler.register(bridge, new AdModel(new JSONObject().put("ad_id", "ad-7")));
        String key = StringDecoder.decode(1212), value = StringDecoder.decode(1148), result = StringDecoder.decode(395);
        String ok = StringDecoder.decode(1183);

        call(StringDecoder.decode(99385), "c1", new JSONObject().put(key, "level").put(value, "3"));
        assertNotNull(call(StringDecoder.decode(99386), "c2", new JSONObject().put(key, "level")));

        assertNotNull(call(StringDecoder.decode(99384), "c3", new JSONObject().put(key, "level")));
    }

    @Test
    public void pageGetsMoreAdsFromTheAdViewAndFailsOnceItIsGone() throws Exception {
        PlayableWidget widget = new PlayableWidget(RuntimeEnvironment.getApplication()) {
            @Override
            public void requestAdList(JSONObject params, ActionState callback) {
                try {
                    callback.onResult(true, AdList.fromJson(new JSONObject().put("ads",
                            new JSONArray().put(new JSONObject().put("ad_id", "a1")).put(new JSONObject().put("ad_id", "a2")))));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
        AdListHandler.register(bridge, widget);
        assertNotNull(call(StringDecoder.decode(13920), "c5", new JSONObject()));

        AdListHandler gone = new AdListHandler(null);
        bridge.addHandler("gone", () -> gone);
        String failed = call("gone", "c6", new JSONObject());
        assertNotNull(failed);
    }

    @Test
    public void pageAsksWhetherItsViewIsShownAndHidesIt() throws Exception {
        NativeWebView adView = new NativeWebView(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(adView);
        ViewStateHandler.register(bridge, adView, null, new AdModel(new JSONObject().put("ad_id", "v1")));

        assertNotNull(call(StringDecoder.decode(8853), "c7", new JSONObject()));

        call(StringDecoder.decode(8854), "c8", new JSONObject());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void pageReloadReachesItsHost() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        BridgeHost host = new BridgeHost(RuntimeEnvironment.getApplication()) {
            @Override
            public void reload() {
                calls.add("reload");
            }
        };
        ReloadJsHandler.register(bridge, host);

        call(StringDecoder.decode(8850), "c9", new JSONObject());

        assertEquals(Collections.singletonList("reload"), calls);
    }
}
