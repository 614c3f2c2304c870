package com.belrenor.sdk.basead.ui.animplayerview;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.belrenor.sdk.api.IOfferClickHandler;
import com.belrenor.view.WebDownloadListener;
import com.belrenor.view.WebLandpageChromeClient;

/**
 * A player view that shows the ad's landing page in a web view: the page's location prompts and
 * file choosers go through WebLandpageChromeClient, its downloads through WebDownloadListener,
 * which keeps what it did with the last one here (clickAction, downloadHandleType, downloadState,
 * downloadBlocked). Whoever shows the view sets the ad (adRequestInfo, adData: the host's init) and
 * the host's click handler.
 */
public class WebLandpagePlayerView extends BasePlayerView {
    public IOfferClickHandler offerClickHandler;
    public final WebView webView;
    /** The page's file chooser waits here for the chosen files (request code 512). */
    public ValueCallback<Uri[]> fileChooserCallback;
    public int clickAction;
    public int downloadHandleType;
    public int downloadState;
    public boolean downloadBlocked;

    public WebLandpagePlayerView(Context context) {
        super(context);
        webView = new WebView(context);
        webView.setWebChromeClient(new WebLandpageChromeClient(this));
        webView.setDownloadListener(new WebDownloadListener(this, context));
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
