/*
 * Collects five one-second samples of the SDK's visibility flag after a successful click, then
 * sends one ReportRecord describing the click. Each run appends the current `SdkManager.isVisible`
 * value to the shared `params.visibilityLog` and schedules a new reporter with the same params
 * until the list holds five entries. When the third sample is taken, the loader signal is ended if
 * the offer has close-on-click set to 1 and the app is not visible. When the fifth sample is
 * taken, the run fills the record from the offer, the request info, the URL scheme, the playback
 * state and the five samples, and hands it to `EventLogger`.
 */
package com.belrenor.click;

import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache.EventLogger;
import com.belrenor.events.ReportRecord;
import com.belrenor.manager.SdkManager;
import com.belrenor.network2.UrlHelper;
import com.belrenor.thread.TaskExecutor;

import java.util.ArrayList;

/**
 * Runnable that polls for a specific number of visibility samples
 * and then sends a consolidated report. If conditions are not met,
 * it reschedules itself after a delay.
 */
public final class ClickStatsReporter implements Runnable {
    /**
     * Shared by every rescheduled instance, so the samples in `visibilityLog` pile up across runs
     * and the list size decides which step a run takes.
     */
    public final ClickReportParams params;

    public ClickStatsReporter(ClickReportParams params) {
        this.params = params;
    }

    @Override
    public final void run() {
        // Append latest visibility state
        boolean currentVisibility = SdkManager.getInstance().isVisible;
        // `Boolean.valueOf` never yields null, so each sample read back later is non-null. The
        // first run comes 1000 ms after the click and each later one 1000 ms after the previous,
        // so the fifth sample lands about five seconds after the click.
        params.visibilityLog.add(Boolean.valueOf(currentVisibility));

        // After collecting 3 samples, if close-on-click is active and view no longer visible, stop loader
        if (params.visibilityLog.size() == 3) {
            BaseAdData offer = params.offer;
            if (offer != null) {
                AdSettings2 adSettings = offer.adRequest;
                if (adSettings != null && adSettings.closeOnClick == 1 && !currentVisibility) {
                    MemorySignal loader = params.loader;
                    if (loader != null) {
                        loader.end();
                    }
                }
            }
        }

        // If fewer than 5 samples, reschedule this task again after 1 second
        if (params.visibilityLog.size() < 5) {
            // A fresh runnable is scheduled, but it is given the same params object, so the list
            // keeps growing.
            ClickStatsReporter nextReporter = new ClickStatsReporter(params);
            TaskExecutor.getInstance().schedule(nextReporter, 1000L, 2);
            return;
        }

        // Once 5 samples are collected, send final report
        String urlScheme = "";
        // `urlScheme` stays "" when the URL is empty or parsing throws. `Uri.getScheme` returns
        // null for a relative URL, and the `TextUtils.isEmpty` check further down treats that null
        // like "".
        if (!TextUtils.isEmpty(params.url)) {
            try {
                Uri uri = Uri.parse(params.url);
                urlScheme = uri.getScheme();
            } catch (Throwable ignored) {
            }
        }

        // -1 marks that the click data has no playback object.
        int memoryCategory = -1;
        if (params.clickData != null && params.clickData.playback != null) {
            memoryCategory = params.clickData.playback.state;
        }

        BaseAdData offer = params.offer;
        AdRequestInfo requestInfo = params.requestInfo;
        // Despite its name, this holds the click URL, and it is copied into `report.languageCode`
        // below.
        String deviceLanguage = params.url;
        ArrayList visibilityLog = params.visibilityLog;
        boolean dpiChanged = SdkManager.getInstance().wasHidden;

        // Without both the offer and the request info, the collected samples are dropped and
        // nothing is dispatched.
        if (offer != null && requestInfo != null) {
            String platform = String.valueOf(requestInfo.platformType);
            String adType = String.valueOf(requestInfo.adType);
            ReportRecord report = new ReportRecord(platform, adType);
            report.appKey = StringDecoder.decode(44257);
            report.fillFromData(requestInfo);
            report.carrier = offer.title;

            if (offer instanceof AdData) {
                AdData creative = (AdData) offer;
                report.countryCode = creative.imageUrl;
            }

            report.languageCode = deviceLanguage;
            report.timeZone = urlScheme;
            report.localeName = String.valueOf(requestInfo.platformType);
            report.memoryLevel = String.valueOf(memoryCategory);

            String flagOff = StringDecoder.decode(1843);
            String flagOn = StringDecoder.decode(21);

            // Samples 0 to 4 map in order onto five report fields, each set to the decoded
            // on-string for true and the off-string for false. For example, [true, true, false,
            // false, false] puts the on-string in `storageLevel` and `batteryLevel` and the
            // off-string in the other three.
            if (visibilityLog != null && visibilityLog.size() == 5) {
                Boolean hasStorage = (Boolean) visibilityLog.get(0);
                Boolean hasBattery = (Boolean) visibilityLog.get(1);
                Boolean isLandscape = (Boolean) visibilityLog.get(2);
                Boolean hdrSupport = (Boolean) visibilityLog.get(3);
                Boolean fourKSupport = (Boolean) visibilityLog.get(4);

                if (hasStorage != null) {
                    report.storageLevel = hasStorage.booleanValue() ? flagOn : flagOff;
                }
                if (hasBattery != null) {
                    report.batteryLevel = hasBattery.booleanValue() ? flagOn : flagOff;
                }
                if (isLandscape != null) {
                    report.orientation = isLandscape.booleanValue() ? flagOn : flagOff;
                }
                if (hdrSupport != null) {
                    report.density = hdrSupport.booleanValue() ? flagOn : flagOff;
                }
                if (fourKSupport != null) {
                    report.resolution = fourKSupport.booleanValue() ? flagOn : flagOff;
                }
            }

            report.dpi = dpiChanged ? flagOn : flagOff;
            report.sdkBuild = offer.isTemplateAd() ? flagOn : flagOff;

            // Applies only to state 3 offers that have no deep link and have a non-empty scheme.
            // The parameter is appended to the scheme string, not to the full URL.
            if (offer.state == 3 && TextUtils.isEmpty(offer.deepLinkUrl) && !TextUtils.isEmpty(urlScheme)) {
                String tagged = UrlHelper.appendParam(urlScheme, StringDecoder.decode(4928));
                report.appVersion = tagged;
            }

            EventLogger.dispatchEvent(report);
        }
    }
}
