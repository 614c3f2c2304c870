package com.bytedance.sdk.openadsdk.core.widget.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.sdk.component.icm.NativeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewSettingsTest {

    @Test
    public void configureTurnsScriptAndStorageOnAndFileAccessOff() {
        Context context = RuntimeEnvironment.getApplication();
        WebView webView = new WebView(context);

        WebViewSettings.create(context).setZoomEnabled(false).configure(webView);

        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getMediaPlaybackRequiresUserGesture());
        assertFalse(settings.supportZoom());
    }

    @Test
    public void anUnsetRemoteSwitchReEnablesTheWebViewsSettings() {
        Context context = RuntimeEnvironment.getApplication();
        NativeWebView nativeWebView = new NativeWebView(context);
        nativeWebView.setConfigEnabled(false);

        WebViewSettings.applyConfig(nativeWebView);
        nativeWebView.getWebView().getSettings().setJavaScriptEnabled(false);
        nativeWebView.applyDefaultSettings();

        assertTrue(nativeWebView.getWebView().getSettings().getJavaScriptEnabled());
    }
}
