/*
 * Builds an in-app browser panel that stacks a thin progress bar, a configured WebView and a
 * bottom navigation ToolBar vertically. Every constructor ends in init, which creates the WebView
 * through getWebView and then adds the three children in order. The campaign passed to the third
 * constructor must be set before init runs, because getWebView hands it to the DownloadListener.
 * After destroy the webView field is null, so later loadUrl calls do nothing.
 */
package com.belrenor.expressad.foundation.webview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.SigL360;
import com.belrenor.browser.BrowserListener;
import com.belrenor.browser.BrowserChromeClient;
import com.belrenor.browser.BrowserWebViewClient;
import com.belrenor.browser.NavClickListener;
import com.belrenor.device2.CryptoUtil;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.model2.Campaign3;

import java.io.File;
import java.lang.reflect.Method;

public class BrowserView
    extends LinearLayout
{
    public static final int DEFAULT_VALUE = 0;
    /**
     * Stays null unless the Campaign3 constructor is used, so DownloadListener instances from the
     * other constructors receive null.
     */
    public Campaign3 campaignEx = null;
    public String currentUrl;
    public ProgressBar progressBar;
    public WebView webView;
    public ToolBar toolBar;

    public BrowserView(Context context) {
        super(context);
        init();
    }

    public BrowserView(Context context, AttributeSet set)
    {
        super(context, set);
        init();
    }

    public BrowserView(Context context, Campaign3 campaignEx)
    {
        super(context);
        this.campaignEx = campaignEx;
        init();
    }

    /**
     * Creates and configures a fresh WebView, then attaches the download, page and chrome clients.
     * Any Throwable thrown while applying settings is caught by the outer try, so the view is
     * still returned with its clients attached even if configuration stops partway.
     */
    private WebView getWebView()
    {
        WebView webView1 = new WebView(getContext());
        try
        {
            WebSettings websettings = webView1.getSettings();
            websettings.setJavaScriptEnabled(true);
            websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            websettings.setAllowFileAccess(true);
            websettings.setBuiltInZoomControls(true);
            websettings.setJavaScriptCanOpenWindowsAutomatically(true);
            websettings.setDomStorageEnabled(true);
            websettings.setSupportZoom(false);
            websettings.setSavePassword(false);
            websettings.setDatabaseEnabled(true);
            websettings.setUseWideViewPort(true);
            websettings.setLoadWithOverviewMode(true);
            websettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    websettings.setSafeBrowsingEnabled(true);
                } catch (Throwable e) {
                    e.getMessage();
                }
            }
            websettings.setMediaPlaybackRequiresUserGesture(false);
            try {
                websettings.setAllowUniversalAccessFromFileURLs(false);
            } catch (Throwable e) {
                e.getMessage();
            }
            try {
                websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            } catch (Exception e) {
                e.getMessage();
            }
            try {
                // the setter's name is stored encoded and called through reflection
                String methodName = CryptoUtil.decode(SigL360.d(44449));
                Method  m = WebSettings.class.getDeclaredMethod(methodName, new Class[] { int.class });
                m.setAccessible(true);
                m.invoke(websettings, 0);
            } catch (Throwable localThrowable) {
            }
            websettings.setDatabaseEnabled(true);
            String databasePath;
            // Without a context the database path is left empty; otherwise it points to a
            // subdirectory of an app-private directory, created on first use.
            Context context = getContext();
            if (context == null) {
                databasePath = "";
            } else {
                File dir = context.getDir(SigL360.d(23132), 0);
                File localFile = new File(dir, SigL360.d(58655));
                if (!localFile.exists()) {
                    localFile.mkdirs();
                }
                databasePath = localFile.getAbsolutePath();
            }
            websettings.setDatabasePath(databasePath);
            // Geolocation data shares the same directory as the web database.
            websettings.setGeolocationEnabled(true);
            websettings.setGeolocationDatabasePath(databasePath);
            // The method name comes from SigL360 at runtime; if no such method exists, the
            // exception is caught and configuration continues.
            try {
                Method method =
                        WebSettings.class.getDeclaredMethod(SigL360.d(23133), boolean.class);
                method.setAccessible(true);
                method.invoke(websettings, Boolean.FALSE);
            } catch (Exception ex) {
                ex.getMessage();
            }
            try
            {
                websettings.setAllowFileAccessFromFileURLs(false);
                websettings.setAllowUniversalAccessFromFileURLs(false);
            }
            catch(Throwable th)
            {
            }
        }
        catch (Throwable th)
        {
            th.getMessage();
        }
        webView1.setDownloadListener(new DownloadListener(campaignEx));
        webView1.setWebViewClient(new BrowserWebViewClient(this));
        webView1.setWebChromeClient(new BrowserChromeClient(this));
        return webView1;
    }

    /**
     * Stops loading before destroying so no further page callbacks arrive, and clears the client
     * for the same reason. Nulling the field makes a second call a no-op and turns loadUrl into a
     * no-op. The progress bar and toolbar are removed only when a WebView was present.
     */
    public void destroy()
    {
        if(webView != null)
        {
            webView.stopLoading();
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
            removeAllViews();
        }
    }

    /**
     * Lays out the children top to bottom: a 4 px progress bar, the WebView with weight 1 so it
     * takes all remaining height, and a 40 dp white toolbar. If WebView creation throws, the field
     * stays null and only the bar and toolbar are added.
     */
    public void init()
    {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(getContext());
        LayoutParams layoutparams = new LayoutParams(LayoutParams.MATCH_PARENT, 4);
        progressBar.setLayoutParams(layoutparams);
        try
        {
            if(webView == null)
            {
                webView = getWebView();
            }
            LayoutParams layoutparams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutparams1.weight = 1.0F;
            webView.setLayoutParams(layoutparams1);
        }
        catch(Throwable th) { }
        toolBar = new ToolBar(getContext());
        int i = CommonUtils.dpToPx(getContext(), 40F);
        toolBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, i));
        toolBar.setBackgroundColor(Color.WHITE);
        addView(progressBar);
        if(webView != null)
        {
            addView(webView);
        }
        addView(toolBar);
        // The two item tags match the first two items ToolBar creates, so those buttons start
        // disabled; a single NavClickListener then receives clicks for every toolbar item.
        progressBar.initResource(true);
        toolBar.getItem(SigL360.d(50931)).setEnabled(false);
        toolBar.getItem(SigL360.d(24969)).setEnabled(false);
        toolBar.setOnItemClickListener(new NavClickListener(this));
    }

    /**
     * Does nothing when the WebView was never created or has been destroyed.
     */
    public void loadUrl(String s)
    {
        if(webView != null)
            webView.loadUrl(s);
    }

    public void setListener(BrowserListener browserlistener)
    {
    }

    /**
     * Only the field changes; the new view is not added to the layout, and the old one stays
     * attached.
     */
    public void setWebView(WebView webview)
    {
        webView = webview;
    }

    /**
     * Receives download requests from the WebView and keeps the campaign it was built with plus an
     * optional title.
     */
    public static final class DownloadListener
        implements android.webkit.DownloadListener
    {

        public void onDownloadStart(String s, String s1, String s2, String s3, long l)
        {
        }

        public void setTitle(String s)
        {
            title = s;
        }

        private Campaign3 campaignEx;
        private String title;


        public DownloadListener(Campaign3 campaignEx)
        {
            title = null;
            this.campaignEx = campaignEx;
        }

        public DownloadListener()
        {
            title = null;
        }
    }

}
