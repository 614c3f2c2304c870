package com.bytedance.sdk.component.nb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.StringDecoder;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.jsbridge.handler.TouchPreventJsHandler;

import java.lang.reflect.Type;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private WebView webView;
    private BridgeBuilder2 bridge;
    private hkl<JSONObject, JSONObject> pending;
    private int sum;

    @Before
    public void setUp() {
        webView = new WebView(RuntimeEnvironment.getApplication());
        webView.loadUrl("about:blank");
        bridge = BridgeBuilder2.newBuilder(webView).nb("sdkBridge").nb(JSON_ONLY).nb();
        bridge.addHandler("sum", new bjc<JSONObject, JSONObject>() {
            @Override
            public JSONObject nb(String method, JSONObject params, bme message) throws Exception {
                sum = params.getInt("a") + params.getInt("b");
                return new JSONObject().put("sum", sum);
            }
        });
        bridge.addHandler("later", new hkl.feh() {
            @Override
            public hkl nb() {
                return pending = new hkl<JSONObject, JSONObject>() {
                    @Override
                    public void nb(JSONObject params, bme message) {
                    }
                };
            }
        });
    }

    /** Parameters and results here are JSONObjects, which the bridge's codec reads itself. */
    public static final fn JSON_ONLY = new fn() {
        public <T> T fromJson(String json, Type typeOfT) {
            throw new UnsupportedOperationException();
        }

        public <T> String toJson(T object) {
            throw new UnsupportedOperationException();
        }
    };

    /** Sends a page's call as the page sends it; the script that answers it, or null. */
    public static String call(WebView webView, String func, String callbackId, JSONObject params) throws Exception {
        ShadowWebView shadow = shadowOf(webView);
        WebViewJsBridge page = (WebViewJsBridge) shadow.getJavascriptInterface("sdkBridge");
        page.invokeMethod(new JSONObject().put(StringDecoder.decode(35333), func).put(StringDecoder.decode(35335), callbackId)
                .put(StringDecoder.decode(35332), callbackId).put(StringDecoder.decode(35334), "1")
                .put(StringDecoder.decode(1232), params).toString());
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadow.getLastEvaluatedJavascript();
        return script == null || !script.contains(callbackId) ? null : script;
    }

    private String call(String func, String callbackId, JSONObject params) throws Exception {
        return call(webView, func, callbackId, params);
    }

    @Test
    public void pageCallIsAnsweredByItsHandler() throws Exception {
        assertNotNull(call("sum", "cb1", new JSONObject().put("a", 2).put("b", 3)));
        assertEquals(5, sum);
    }

    @Test
    public void pageTurnsTouchesOffThroughTheSdkHandler() throws Exception {
        NativeWebView adView = new NativeWebView(RuntimeEnvironment.getApplication());
        adView.setOnTouchListener((v, e) -> true);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(adView.dispatchTouchEvent(down));

        TouchPreventJsHandler.register(bridge, adView);
        assertNotNull(call(StringDecoder.decode(99376), "cb4", new JSONObject().put(StringDecoder.decode(14076), true)));
        assertFalse(adView.dispatchTouchEvent(down));
    }

    @Test
    public void taskAnswersWhenItFinishesAndUnknownCallsAreRefused() throws Exception {
        assertNull(call("later", "cb2", new JSONObject()));
        pending.nb(new JSONObject().put("done", true));
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script.contains("cb2"));

        assertNotNull(call("missing", "cb3", new JSONObject()));

        bridge.release();
        assertNull(shadowOf(webView).getJavascriptInterface("sdkBridge"));
    }
}
