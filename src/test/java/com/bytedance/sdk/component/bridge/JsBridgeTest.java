package com.bytedance.sdk.component.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.StringDecoder;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.jsbridge.handler.TouchPreventJsHandler;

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
    private BaseTask<JSONObject, JSONObject> pending;

    @Before
    public void setUp() {
        webView = new WebView(RuntimeEnvironment.getApplication());
        BridgeBuilder config = BridgeBuilder2.newBuilder(webView);
        config.bridgeName = "sdkBridge";
        bridge = new BridgeBuilder2(config);
        bridge.addHandler("sum", new Callback<JSONObject, JSONObject>() {
            @Override
            public JSONObject invoke(String method, JSONObject params, JsMessage message) throws Exception {
                return new JSONObject().put("sum", params.getInt("a") + params.getInt("b"));
            }
        });
        bridge.addHandler("later", new BaseTask.Factory2() {
            @Override
            public BaseTask create() {
                return pending = new BaseTask<JSONObject, JSONObject>() {
                    @Override
                    public void execute(JSONObject params, JsMessage message) {
                    }
                };
            }
        });
    }

    private JSONObject call(String func, String callbackId, JSONObject params) throws Exception {
        ShadowWebView shadow = shadowOf(webView);
        WebViewJsBridge page = (WebViewJsBridge) shadow.getJavascriptInterface("sdkBridge");
        page.invokeMethod(new JSONObject().put("func", func).put("callbackId", callbackId).put("params", params).toString());
        String script = shadow.getLastEvaluatedJavascript();
        if (script == null || !script.contains(callbackId)) {
            return null;
        }
        return new JSONObject(script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1));
    }

    @Test
    public void pageCallIsAnsweredByItsHandler() throws Exception {
        JSONObject answer = call("sum", "cb1", new JSONObject().put("a", 2).put("b", 3));
        assertEquals(BridgeMessage.CODE_OK, answer.getInt("code"));
        assertEquals(5, answer.getJSONObject("data").getInt("sum"));
    }

    @Test
    public void pageTurnsTouchesOffThroughTheSdkHandler() throws Exception {
        NativeWebView adView = new NativeWebView(RuntimeEnvironment.getApplication());
        adView.setOnTouchListener((v, e) -> true);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(adView.dispatchTouchEvent(down));

        TouchPreventJsHandler.register(bridge, adView);
        JSONObject answer = call(StringDecoder.decode(99376), "cb4", new JSONObject().put(StringDecoder.decode(14076), true));
        assertTrue(answer.getJSONObject("data").getBoolean(StringDecoder.decode(412)));
        assertFalse(adView.dispatchTouchEvent(down));
    }

    @Test
    public void taskAnswersWhenItFinishesAndUnknownCallsAreRefused() throws Exception {
        assertNull(call("later", "cb2", new JSONObject()));
        pending.finish(new JSONObject().put("done", true));
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script.contains("cb2") && script.contains("\"done\":true"));

        JSONObject refused = call("missing", "cb3", new JSONObject());
        assertEquals(BridgeMessage.CODE_NO_HANDLER, refused.getInt("code"));

        bridge.release();
        assertNull(shadowOf(webView).getJavascriptInterface("sdkBridge"));
    }
}
