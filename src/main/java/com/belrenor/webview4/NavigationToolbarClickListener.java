/*
 * Routes toolbar clicks by the clicked view's tag string. Back, forward and reload act on the
 * inner WebView and resync the enabled state of the back and forward items. One tag only calls an
 * optional listener. The last tag calls its listener and then opens the current URL in an external
 * activity. Nothing happens while innerWebView is null.
 */
package com.belrenor.webview4;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.StringDecoder;
import com.safedk.android.utils.Logger;
import com.belrenor.expressad.atsignalcommon.commonwebview.CommonWebView;

public final class NavigationToolbarClickListener implements View.OnClickListener {
    public final CommonWebView webView;

    public NavigationToolbarClickListener(CommonWebView webView) {
        this.webView = webView;
    }

    /**
     * Logs, then starts the activity, skipping a null intent. Callers add FLAG_ACTIVITY_NEW_TASK
     * because the context may not be an Activity.
     */
    public static void startActivity(Context context, Intent intent) {
        Logger.d(StringDecoder.decode(241));
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public final void onClick(View view) {
        if (this.webView.innerWebView != null) {
            // Any load in progress is stopped for every tag, including the tag that only notifies
            // a listener.
            this.webView.innerWebView.stopLoading();
            if (TextUtils.equals((String) view.getTag(), StringDecoder.decode(50931))) {
                // Going back always leaves a page ahead, so forward is enabled first; the back
                // item then follows canGoBack as read after goBack.
                this.webView.toolBar.getItem(StringDecoder.decode(24969)).setEnabled(true);
                if (this.webView.innerWebView.canGoBack()) {
                    this.webView.innerWebView.goBack();
                }
                this.webView.toolBar.getItem(StringDecoder.decode(50931)).setEnabled(this.webView.innerWebView.canGoBack());
                if (this.webView.backClickListener != null) {
                    this.webView.backClickListener.onClick(view);
                }
            } else if (TextUtils.equals((String) view.getTag(), StringDecoder.decode(24969))) {
                // Mirror of the back case: going forward always leaves a page behind, so back is
                // enabled and forward follows canGoForward.
                this.webView.toolBar.getItem(StringDecoder.decode(50931)).setEnabled(true);
                if (this.webView.innerWebView.canGoForward()) {
                    this.webView.innerWebView.goForward();
                }
                this.webView.toolBar.getItem(StringDecoder.decode(24969)).setEnabled(this.webView.innerWebView.canGoForward());
                if (this.webView.forwardClickListener != null) {
                    this.webView.forwardClickListener.onClick(view);
                }
            } else if (TextUtils.equals((String) view.getTag(), StringDecoder.decode(6729))) {
                // Reload keeps the history, so both items are set from the current back and
                // forward state before reloading.
                this.webView.toolBar.getItem(StringDecoder.decode(50931)).setEnabled(this.webView.innerWebView.canGoBack());
                this.webView.toolBar.getItem(StringDecoder.decode(24969)).setEnabled(this.webView.innerWebView.canGoForward());
                this.webView.innerWebView.reload();
                if (this.webView.refreshClickListener != null) {
                    this.webView.refreshClickListener.onClick(view);
                }
            } else if (TextUtils.equals((String) view.getTag(), StringDecoder.decode(50932))) {
                if (this.webView.otherClickListener != null) {
                    this.webView.otherClickListener.onClick(view);
                }
            } else if (TextUtils.equals((String) view.getTag(), StringDecoder.decode(50933))) {
                // The optional listener runs before the external intent is built, and it runs even
                // when the URL or the context is null.
                if (this.webView.openInBrowserClickListener != null) {
                    this.webView.openInBrowserClickListener.onClick(view);
                }
                Context context = this.webView.getContext();
                String url = this.webView.innerWebView.getUrl();
                if (!(url == null || context == null)) {
                    try {
                        Intent intent = new Intent(StringDecoder.decode(228), Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // MATCH_DEFAULT_ONLY finds the default handler; if one resolves, the
                        // intent is pinned to that component, and if none does, the implicit
                        // intent is left as it is.
                        ResolveInfo resolveActivity = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (resolveActivity != null) {
                            ActivityInfo activityInfo = resolveActivity.activityInfo;
                            intent.setClassName(activityInfo.packageName, activityInfo.name);
                        }
                        startActivity(context, intent);
                    } catch (Exception e) {
                        // Any failure, such as ActivityNotFoundException from the pinned
                        // component, falls back to a plain implicit intent without a class name; a
                        // second failure is only printed.
                        e.printStackTrace();
                        try {
                            Intent fallbackIntent = new Intent(StringDecoder.decode(228), Uri.parse(url));
                            fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(context, fallbackIntent);
                        } catch (Exception inner) {
                            inner.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
