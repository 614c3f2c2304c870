package com.ironsource.adqualitysdk.sdk.strings;

import android.webkit.WebView;

/** Watches a WebView's navigation (js$2): pages, redirects, and the URLs under its prefix that carry commands. */
public final class js {
    private final String ﾇ;
    private final a ﻐ;

    /** Hears what the watched WebView does. */
    public interface a {
        void onCommand(WebView view, String command);

        void onNavigation(WebView view, String url, boolean redirect);

        void onPage(WebView view);
    }

    public js(WebView view, String prefix, a listener) {
        this.ﾇ = prefix;
        this.ﻐ = listener;
        view.setWebViewClient(new js$2(this));
    }

    static String ﾇ(js owner) {
        return owner.ﾇ;
    }

    void ﻛ(WebView view, String prefix, String command) {
        ﻐ.onCommand(view, command);
    }

    void ｋ(WebView view, String url, boolean redirect) {
        ﻐ.onNavigation(view, url, redirect);
    }

    void ﻐ(WebView view) {
        ﻐ.onPage(view);
    }
}
