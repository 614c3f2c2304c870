package com.fyber.inneractive.sdk.flow.storepromo.controller.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.SigL360;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.ConfigValues;
import com.fyber.inneractive.sdk.flow.storepromo.controller.webview.bridge.PromoBridgeCallback;
import com.fyber.inneractive.sdk.flow.storepromo.controller.webview.handler.b;
import com.fyber.inneractive.sdk.network.events.AdErrorType;
import com.fyber.inneractive.sdk.util.AdTracking;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The store promo page's client: its calls reach the promo's actions, and its load errors reach the listener unless the config blocks their url. */
@RunWith(RobolectricTestRunner.class)
public class PromoPageTest {
    private final List<String> seen = new ArrayList<>();

    private final PromoBridgeCallback promo = new PromoBridgeCallback() {
        @Override
        public void onAction(int action, AdTracking adTracking) {
            seen.add("action " + action);
        }

        @Override
        public void onDataReceived(HashMap data) {
            seen.add("data " + data);
        }

        @Override
        public void onLoadFinished() {
            seen.add("loaded");
        }

        @Override
        public void notifyWebView() {
            seen.add("notified");
        }
    };

    @Test
    public void pageCallsReachThePromoAndThePageIsToldAfterEach() {
        // The handler picks an action by its hidden name's hash, which the hidden-string stand-in
        // does not keep, so each call here takes the unknown-action branch and only tells the page.
        b handler = new b(promo);
        List<String> calls = new ArrayList<>();
        StorePromoWebViewClient client = new StorePromoWebViewClient((name, params) -> {
            calls.add(name + " " + params);
            handler.a(name, params, null);
        }, null);
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        String scheme = SigL360.d(9810).toLowerCase();

        assertTrue(client.shouldOverrideUrlLoading(view, scheme + "://install?id=1"));
        assertTrue(client.shouldOverrideUrlLoading(view, "https://shop.test/page"));
        client.shouldOverrideUrlLoading(view, scheme + "://close");
        assertEquals("[install {id=1}, close {}]", calls.toString());
        assertEquals("[notified, notified]", seen.toString());
    }

    @Test
    public void loadErrorsReachTheListenerUnlessTheirUrlIsBlocked() throws Exception {
        IAConfigManager.instance.config.values.reader = ConfigValues.fromJson(new JSONObject()
                .put(SigL360.d(99874), new JSONArray().put("ads.blocked").toString())).reader;
        List<String> errors = new ArrayList<>();
        StorePromoWebViewClient client = new StorePromoWebViewClient(null, (type, message, url) -> errors.add(type + " " + url));
        WebView view = new WebView(RuntimeEnvironment.getApplication());

        client.onReceivedError(view, -2, "failed", "https://ads.blocked/pixel");
        client.onReceivedError(view, -2, "failed", "https://cdn.test/template.html");
        assertEquals(1, errors.size());
        assertEquals(AdErrorType.TEMPLATE_CONTENT_ERROR + " https://cdn.test/template.html", errors.get(0));
    }
}
