package sg.bigo.ads.web;

/** WebView, written from its callers in the part. */
public class WebView extends android.webkit.WebView {
    public WebView(android.content.Context p0) { super(p0); }
}
