/*
 * Opens the internal store page for a click on a ready WebAdView and follows the click URL's
 * redirects in the background. canHandle must run first with a ClickProcessor, because it copies
 * the processor's web view and inline flag into fields that handle uses. handle refuses a second
 * click on the same web view and updates the view's tap state. It sends an event or queues an
 * ignite request depending on install state, starts InternalStoreWebpageActivity, and enqueues a
 * UrlRequest whose RedirectCallback reports back through the listener. disable marks the handler
 * closed so that pending callbacks stop.
 */
package com.fyber.inneractive.sdk.click;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.SigL360;
import com.fyber.inneractive.sdk.activities.InternalStoreWebpageActivity;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.ignite.IgniteRequest;
import com.fyber.inneractive.sdk.ignite.TapMode;
import com.fyber.inneractive.sdk.network.ResponseCallback;
import com.fyber.inneractive.sdk.network.UrlRequest;
import com.fyber.inneractive.sdk.util.AdTracking;
import com.fyber.inneractive.sdk.util.AppContextHolder;
import com.fyber.inneractive.sdk.util.OpenResult;
import com.fyber.inneractive.sdk.util.OpenStatus;
import com.fyber.inneractive.sdk.util.RedirectHelper;
import com.fyber.inneractive.sdk.web.WebAdView;

import java.util.List;

public final class InternalStoreClickHandler extends ClickHandler {

    /**
     * Receives the final redirect result from RedirectCallback; disable clears it.
     */
    public ClickCallback listener;

    public final RedirectHelper failureHandler;

    public final AdTracking config;

    /**
     * Set by canHandle from the processor; handle fails early while it is null.
     */
    public WebAdView webView;

    /**
     * Inline flag copied from the processor by canHandle, and used as the single-tap marker in
     * handle.
     */
    public boolean tapped;

    /**
     * RedirectCallback returns without doing anything once this is set.
     */
    public boolean closed = false;

    public InternalStoreClickHandler(ClickCallback listener, AdTracking config,
                                     RedirectHelper failureHandler) {
        this.listener = listener;
        this.config = config;
        this.failureHandler = failureHandler;
    }

    @Override
    public final ClickResult handle(Context context, Uri uri, List<ClickEvent> redirects) {
        String detail = SigL360.d(19932);
        // Without an earlier canHandle call that supplied a web view, the click fails at once.
        if (webView == null) {
            String message = SigL360.d(19939);
            return ClickProcessor.failure(uri.toString(), detail, message);
        }
        OpenResult openResult;
        boolean singleTap = tapped;
        // The clicking flag is set on the first pass and never cleared in this class, so any later
        // handle call on the same view takes this failure branch.
        if (webView.clicking) {
            openResult = new OpenResult(OpenStatus.FAILED, new IllegalStateException(SigL360.d(19935)));
        } else {
            // mark web view clicking flag, so it won't receive further click events
            webView.clicking = true;

            try {
                context.getClass();

            } catch (Throwable ignored) {
            }
            webView.clickStarted = true;
            // Tap mode is set only for this one ad type and only on a non-interactive view:
            // TRUE_SINGLE_TAP when the tap was inline, SINGLE_TAP otherwise.
            if (webView.adType.equals(SigL360.d(19936))) {
                if (!webView.interactive) {
                    webView.tapMode = singleTap ? TapMode.TRUE_SINGLE_TAP : TapMode.SINGLE_TAP;
                }
            }
            // flag if single tap happened on this request
            webView.singleTap = singleTap;
            // A direct-ignite view sends the same event as the installed-package case without
            // checking installation. A view that is interactive and not direct-ignite sends
            // nothing.
            if (webView.igniteDirect) {
                webView.sendEvent(SigL360.d(19937));
            } else if (!webView.interactive) {
                String packageName = webView.packageName;
                PackageInfo packageInfo = null;
                try {
                    if (!TextUtils.isEmpty(packageName)) {
                        // Any lookup failure, including a package that is not installed, leaves
                        // packageInfo null.
                        packageInfo = AppContextHolder.context.getPackageManager().getPackageInfo(packageName, 0);
                    }
                } catch (Exception e) {
                }
                // If the package is not installed and the tap was not single, neither an event nor
                // an ignite request is sent.
                if (packageInfo != null) {
                    // package already installed
                    webView.sendEvent(SigL360.d(19937));
                } else if (singleTap) {
                    // queue the package at the ignite store
                    webView.igniteHandler.add(webView.packageName, new IgniteRequest(webView.requestId,
                            webView.tapMode, webView.flowHolder.state));
                    webView.sendEvent(SigL360.d(9794));
                }
            }
            try {
                // The store page opens even when the event and ignite steps did nothing; only
                // ActivityNotFoundException becomes a failure.
                InternalStoreWebpageActivity.startActivity(context, webView.storeUrl);
                // opened internal web page
                openResult = new OpenResult(OpenStatus.OPENED_INTERNAL_STORE, null);
            } catch (ActivityNotFoundException e) {
                // failure, the web page could not be opened
                openResult = new OpenResult(OpenStatus.FAILED, e);
            }
        }
        // check click
        if (openResult.error == null) {
            // valid click; follow the redirects in the background
            ResponseCallback callback = new RedirectCallback(this, redirects, uri);
            // The redirect chain is resolved asynchronously on the config manager's request queue,
            // and the returned result does not wait for it.
            UrlRequest request = new UrlRequest(callback, uri.toString());
            IAConfigManager.instance.requestQueue.enqueue(request);
            ClickOutcome outcome = ClickOutcome.OPEN_INTERNAL_STORE;
            // mark this events as webpage opened internally
            return new ClickResult(uri.toString(), outcome, detail, null);
        } else {
            // report the failure
            if (redirects != null) {
                // The failure event uses the web view's URL rather than the click URI, and carries
                // the error text.
                redirects.add(new ClickEvent(webView.url,
                        false, ClickOutcome.OPEN_INTERNAL_STORE, openResult.error.toString()));
            }
            return ClickProcessor.failure(uri.toString(), detail, SigL360.d(19938));
        }
    }

    @Override
    public final void disable() {
        // Clearing the listener makes a later RedirectCallback skip reporting even if it got past
        // the closed check.
        closed = true;
        listener = null;
    }

    @Override
    public final boolean canHandle(Uri uri, ClickProcessor processor) {
        // Without a processor the tap mode stays NONE, so the result is false whatever web view
        // was cached earlier.
        TapMode ignite = TapMode.NONE;
        if (processor != null) {
            ignite = processor.ignite;
            tapped = processor.isInline;
            webView = processor.webView;
        }
        // All four conditions must hold: a tap mode other than NONE, the settings flag enabled,
        // and a web view that is present and ready.
        return ignite != TapMode.NONE && IAConfigManager.instance.settings.isEnabled() && webView != null && webView.ready;
    }

}
