package com.belrenor.urlscheme;

import android.webkit.WebViewClient;

/**
 * The base of the SDK's ad page clients (web, webview2, jsbridge2, webbridge3): each overrides the
 * page callbacks it needs and hands the rest to WebViewClient.
 */
public class BaseWebViewClient extends WebViewClient {
}
