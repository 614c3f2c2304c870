/*
 * Handles an ad click by trying the offer's deep link first and otherwise launching its download
 * URL. The deep link is tried only when the offer's state is 1; a non-null result from
 * `processClick` ends the call. Otherwise the download URL, with a decoded placeholder replaced by
 * the request id, goes to `UrlLauncher`. Its result code is written into the click extras (0→1,
 * 1→2, else 3). On success the method logs and schedules stats, fires the callbacks, and registers
 * itself in `SdkManager` as the pending report and, unless the display mode is 1, as a redirect
 * task. On failure it tracks event 29 or 28, and it returns true only on the success path.
 */
package com.belrenor.click;

import com.belrenor.core.SdkCore;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.actions.ActionHelper;
import com.belrenor.actions.AdEvents2;
import com.belrenor.actions.ResolveResult;
import com.belrenor.cache.EventLogger;
import com.belrenor.manager.SdkManager;
import com.belrenor.stats.ClickData;
import com.belrenor.stats.ClickDetail;
import com.belrenor.stats.ClickExtras;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.urlhandler.UrlLauncher;
import com.belrenor.visibility.AdConfig2;

import java.lang.ref.WeakReference;

public final class ClickTask extends BaseClickHandler {

    // Time at which the redirect task was last registered
    public long lastClickTime = 0L;
    
    public WeakReference listenerRef;
    public OfferClickHandler callback2;
    public AdConfig2 config;

    public ClickTask(ClickHost host) {
        super(host);
    }

    @Override
    public final ClickOutcome execute() {
        // Both the loader and its click data are required. When either is missing, nothing is
        // tracked or launched.
        if (loader == null) {
            return new ClickOutcome(false);
        }
        MemorySignal session = loader;
        ClickData data = session.clickData;
        if (data == null) {
            return new ClickOutcome(false);
        }
        // Each execute replaces the extras, so earlier result codes on the same click data are
        // discarded.
        data.extras = new ClickExtras();
        ClickDetail detail = loadResult();
        data.extras.value = detail != null ? detail.extra : "";
        // Event 23 is tracked before any launch attempt, so it is recorded even when the launch
        // later fails.
        AdEvents2.trackClick(23, offer, data);

        // If a deep link is available and the state is 1, try it first
        if (!TextUtils.isEmpty(offer.deepLinkUrl) && offer.state == 1) {
            ClickOutcome deepLinkResult = processClick(data);
            if (deepLinkResult != null) {
                return deepLinkResult;
            }
        }

        // Otherwise fall back to handling the download URL
        if (TextUtils.isEmpty(offer.downloadUrl)) {
            return new ClickOutcome(false);
        }
        // `replaceAll` treats the decoded placeholder as a regex and the replacement as a pattern
        // where `$` and `\` are special. A null request id substitutes "".
        String urlWithRequestId = offer.downloadUrl.replaceAll(
                StringDecoder.decode(44253),
                adConfig.requestId != null ? adConfig.requestId : "");

        // Attempt to launch the target URL
        SdkCore.getInstance();
        ResolveResult resolveResult = UrlLauncher.handleAdClick(context, adConfig, offer, urlWithRequestId);

        // Example: launcher code 1 stores resultCode 2 here, then takes the failure branch below
        // and tracks event 29.
        switch (resolveResult.code) {
            case 0:
                data.extras.resultCode = 1;
                break;
            case 1:
                data.extras.resultCode = 2;
                break;
            default:
                data.extras.resultCode = 3;
                break;
        }
        switch (resolveResult.code) {
            case 0:
                // Successfully launched the URL (case 0)
                if (offer.state == 1) {
                    AdEvents2.logOpen(context, offer);
                }
                // Check if the loader session should end right after the click
                boolean closeAfterClick = offer.adRequest == null || offer.adRequest.closeOnClick != 1;

                // Start loader session if present
                if (loader != null) {
                    loader.begin();
                }

                // Schedule click stats reporting
                ClickReportParams reportParams = new ClickReportParams(offer, adConfig, urlWithRequestId, data, loader);
                // The first visibility sample is taken 1000 ms after this point.
                TaskExecutor.getInstance().schedule(new ClickStatsReporter(reportParams), 1000L, 2);

                // Log successful ad click event
                EventLogger.logAdResult(adConfig, offer, urlWithRequestId,
                        StringDecoder.decode(21),
                        0, 0, resolveResult.message);

                if (callback != null) {
                    callback.clickStartUI();
                    callback.clickCallback();
                    callback.deeplinkCallback(true);
                    callback.clickEndUI();
                }

                // Register this click task as pending report
                SdkManager.getInstance().pendingReport = new ClickCallbackAdapter(this);

                // End loader session right away unless the ad defers it
                if (closeAfterClick && loader != null) {
                    loader.end();
                }

                // Unless the display mode is 1, register a redirect task
                int displayMode = ActionHelper.getDisplayMode(offer, adConfig);
                // `lastClickTime` is updated only on this path, when a redirect task is
                // registered.
                if (displayMode != 1) {
                    String pageUrl = offer.pageUrl;
                    int loadState = offer.state;
                    lastClickTime = System.currentTimeMillis();

                    SdkManager sdkManager = SdkManager.getInstance();
                    sdkManager.pendingSettings = new UrlRedirectTask(this, pageUrl, urlWithRequestId, loadState);
                    sdkManager.unusedFlagL = false;
                }
                return new ClickOutcome(true);

            default:
                // Launch failed
                SdkCore.getInstance();
                if (resolveResult.code == 1) {
                    AdEvents2.trackClick(29, offer, data);
                } else {
                    AdEvents2.trackClick(28, offer, data);
                }
                EventLogger.logAdResult(adConfig, offer, urlWithRequestId,
                        StringDecoder.decode(1183),
                        0, resolveResult.code, resolveResult.message);
                break;
        }

        // Reached only through the failure branch's `break`.
        return new ClickOutcome(false);
    }
}
