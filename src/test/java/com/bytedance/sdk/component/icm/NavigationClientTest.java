package com.bytedance.sdk.component.icm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// uym wraps a page's WebViewClient and tells a listener where the page is and when it navigates.
@RunWith(RobolectricTestRunner.class)
public class NavigationClientTest {

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void theListenerHearsPageStartsOverridesAndOnlyListedRequests() {
        List<String> delegated = new ArrayList<>();
        List<Integer> pages = new ArrayList<>();
        int[] navigations = new int[1];
        WebViewClient delegate = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                delegated.add("start " + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                delegated.add("override " + url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                delegated.add("request " + request.getUrl());
                return null;
            }
        };
        nb_2.nb listener = new nb_2.nb() {
            public void nb(int page) { pages.add(page); }
            public void nb() { navigations[0]++; }
        };
        uym client = new uym(listener, delegate, Collections.singletonList("https://ad.test/landing"));
        WebView webView = new WebView(RuntimeEnvironment.getApplication());

        client.onPageStarted(webView, "https://ad.test/", null);
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://ad.test/next"));
        client.shouldInterceptRequest(webView, request("https://ad.test/landing"));
        client.shouldInterceptRequest(webView, request("https://ad.test/image.png"));

        assertEquals(1, pages.size());
        assertEquals(2, navigations[0]);
        assertEquals(4, delegated.size());
        assertEquals("start https://ad.test/", delegated.get(0));
    }
}
