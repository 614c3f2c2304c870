package com.belrenor.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.SigL360;
import com.belrenor.expressad.foundation.webview.BrowserView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The in-app browser shows a landing page: a page start shows the progress bar and records the
 * page, the refresh item reloads that page, and full progress hides the bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrowserViewTest {

    @Test
    public void refreshReloadsTheStartedPageAndProgressEndsTheBar() {
        BrowserView browser = new BrowserView(RuntimeEnvironment.getApplication());
        WebView webView = browser.webView;
        String page = "http://127.0.0.1:18720/landing";

        shadowOf(webView).getWebViewClient().onPageStarted(webView, page, null);
        assertEquals(View.VISIBLE, browser.progressBar.getVisibility());

        webView.loadUrl("http://127.0.0.1:18720/other");
        browser.toolBar.getItem(SigL360.d(6729)).performClick();
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, browser.progressBar.getVisibility());
    }
}
