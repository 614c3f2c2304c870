package com.belrenor.expressad.atsignalcommon.commonwebview;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.belrenor.expressad.foundation.webview.ToolBar;
import com.belrenor.webview4.CommonWebViewClient;
import com.belrenor.webview4.NavigationToolbarClickListener;

/**
 * The SDK's in-app page: a web view over a navigation tool bar (back, forward, refresh, other,
 * open in browser). The tool bar's clicks drive the inner web view and are then handed to the
 * listener set for that button (webview4.NavigationToolbarClickListener).
 */
public class CommonWebView extends LinearLayout {
    public WebView innerWebView;
    public ToolBar toolBar;
    public View.OnClickListener backClickListener;
    public View.OnClickListener forwardClickListener;
    public View.OnClickListener refreshClickListener;
    public View.OnClickListener otherClickListener;
    public View.OnClickListener openInBrowserClickListener;

    public CommonWebView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        innerWebView = new WebView(context);
        addView(innerWebView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        toolBar = new ToolBar(context);
        addView(toolBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        innerWebView.setWebViewClient(new CommonWebViewClient(this));
        toolBar.setOnItemClickListener(new NavigationToolbarClickListener(this));
    }
}
