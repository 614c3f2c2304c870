package com.fyber.inneractive.sdk.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.StringDecoder;

/** The in-app browser a click opens: it shows the page handed over, or the url of its intent. */
public class InneractiveInternalBrowserActivity extends Activity {
    private static String htmlExtra;

    public static void setHtmlExtra(String html) {
        htmlExtra = html;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(StringDecoder.decode(19948));
        String html = htmlExtra;
        htmlExtra = null;
        if (html != null) {
            webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null);
        } else if (url != null) {
            webView.loadUrl(url);
        }
    }
}
