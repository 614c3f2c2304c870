/*
 * Receives the result of the redirect-following request started by InternalStoreClickHandler,
 * reports a ClickResult and opens a URL on the UI thread. On failure it opens the original click
 * URI and reports a failure. On success it records each intermediate URL and the final one as
 * ClickEvents, reports success and opens the final URL. Nothing happens once the handler is
 * closed, and reports go through the handler's current listener, which disable clears.
 */
package com.fyber.inneractive.sdk.click;

import android.net.Uri;
import android.text.TextUtils;

import com.SigL360;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.OpenUrlTask;
import com.fyber.inneractive.sdk.network.ResponseCallback;
import com.fyber.inneractive.sdk.util.UiThread;

import java.util.ArrayList;
import java.util.List;

import evbelor.vfito.ListTailAccess;

public final class RedirectCallback implements ResponseCallback {

    public final Uri uri;

    public final List<ClickEvent> redirects;

    public final InternalStoreClickHandler handler;

    public RedirectCallback(InternalStoreClickHandler handler, List<ClickEvent> redirects, Uri uri) {
        this.handler = handler;
        this.redirects = redirects;
        this.uri = uri;
    }

    @Override
    public final void onResult(Object o, Exception exception, boolean fromCache) {
        RedirectResponse response = (RedirectResponse) o;
        // This check comes before anything else, so a disabled handler neither reports nor opens a
        // URL.
        if (handler.closed) {
            return;
        }
        ClickCallback listener;
        String uriString;
        ClickResult redirectResult;
        String detail = SigL360.d(19932);
        // A null response is treated the same as an exception.
        if (exception != null || response == null) {
            // failed redirection; open the original url
            uriString = uri.toString();
            IAConfigManager manager = IAConfigManager.instance;
            // The original URI is still opened even though redirect resolution failed; the failure
            // result serves only for reporting.
            UiThread.handler.post(new OpenUrlTask(uriString, null));

            redirectResult = ClickProcessor.failure(uri.toString(), detail, SigL360.d(19933));

            if (redirects != null) {
                redirects.add(new ClickEvent(uri.toString(),
                        false, ClickOutcome.INTERNAL_REDIRECT, SigL360.d(19934)));
                // The result receives a copy of the shared event list as it stands, including
                // events the click handler recorded earlier.
                redirectResult.redirects.clear();
                redirectResult.redirects.addAll(redirects);
            }
            listener = handler.listener;
            if (listener != null) {
                listener.onClickResult(redirectResult, handler.config, handler.failureHandler);
            }
        } else {
            // success; add redirect information
            if (response.urls.size() > 0) {
                // The element fetched from the end of the list is used as the final target.
                String redirectUrl = (String) ListTailAccess.getFromEnd(response.urls, 1);
                String realRedirectUrl = redirectUrl;
                // Without an event list, success is neither recorded nor reported to the listener,
                // but the URL below is still opened.
                if (redirects != null) {
                    // report every intermediate redirect
                    for (String redirect : response.urls) {
                        // Entries equal to the final URL are skipped so that it appears only once,
                        // as OPEN_INTERNAL_STORE. For example, urls [a, b, c] with c as the final
                        // URL give a and b as INTERNAL_REDIRECT events, then c.
                        if (!TextUtils.equals(redirect, realRedirectUrl)) {
                            redirects.add(new ClickEvent(redirect, true, ClickOutcome.INTERNAL_REDIRECT, null));
                        }
                    }
                    redirects.add(new ClickEvent(realRedirectUrl, true, ClickOutcome.OPEN_INTERNAL_STORE, null));
                    redirectResult = new ClickResult(realRedirectUrl, ClickOutcome.OPEN_INTERNAL_STORE, detail, null);
                    redirectResult.redirects.clear();
                    redirectResult.redirects.addAll(redirects);
                    listener = handler.listener;
                    if (listener != null) {
                        listener.onClickResult(redirectResult, handler.config, handler.failureHandler);
                    }
                }

                // URLs with this prefix have one substring replaced before opening and are opened
                // without the response URL; all others are opened together with response.url.
                if (realRedirectUrl.startsWith(SigL360.d(155))) {
                    // rewrite the url prefix before opening
                    realRedirectUrl = realRedirectUrl.replace(SigL360.d(15572), SigL360.d(15570));
                    IAConfigManager manager = IAConfigManager.instance;
                    UiThread.handler.post(new OpenUrlTask(realRedirectUrl, null));
                } else {
                    // open the final url together with the response url
                    String responseUrl = response.url;
                    IAConfigManager manager = IAConfigManager.instance;
                    UiThread.handler.post(new OpenUrlTask(realRedirectUrl, responseUrl));
                }
            }
        }
    }
}
