package sg.bigo.ads.web;

/** WebViewFactory, written from its callers in the part. */
public class WebViewFactory {
    public static WebView obtain(android.content.Context p0) { return null; }
}
