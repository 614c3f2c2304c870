package com.belrenor.jsbridge;

/**
 * The one template bridge that the pages' calls reach (webview3.WebViewLoader registers the
 * template's layouts in its view map, webview3.AdWebViewClient finds them there; the windvane
 * plug-in hands the pages' calls to it).
 */
public final class ViewRegistry {
    public static final NativeViewBridge instance = new NativeViewBridge();

    private ViewRegistry() {
    }
}
