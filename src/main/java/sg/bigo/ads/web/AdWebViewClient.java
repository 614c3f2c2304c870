package sg.bigo.ads.web;

/** AdWebViewClient, written from its callers in the part. */
public class AdWebViewClient {
    public void onPageFinished(android.webkit.WebView p0, String p1) {}
    public void onRenderGone(android.webkit.RenderProcessGoneDetail p0) {}
    public boolean shouldOverrideUrlLoading(android.webkit.WebView p0, String p1) { return false; }
}
