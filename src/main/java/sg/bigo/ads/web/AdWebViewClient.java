package sg.bigo.ads.web;

/** AdWebViewClient, written from its callers in the part: a WebViewClient that hands a gone render process to onRenderGone. */
public class AdWebViewClient extends android.webkit.WebViewClient {
    @Override
    public boolean onRenderProcessGone(android.webkit.WebView view, android.webkit.RenderProcessGoneDetail detail) {
        onRenderGone(detail);
        return true;
    }

    public void onRenderGone(android.webkit.RenderProcessGoneDetail p0) {}
}
