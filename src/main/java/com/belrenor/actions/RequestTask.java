/*
 * Sends the tracking and report requests for one ad event, selected by the integer action. For a
 * MessageItem, it may send a label report on action 8, then an error-log request carrying the
 * click id. For an AdData, it picks the URL array matching the action from the ad's material,
 * expands macros in each URL and fires one RedirectRequest per URL, logging the URL lists for some
 * actions. It then sends a JSON report from the matching material string when that string parses
 * to a non-empty object. After either branch, action 21 may queue a database insert of the ad.
 */
package com.belrenor.actions;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.stats.ClickData;
import com.belrenor.stats.ClickExtras;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.cache.EventLogger;
import com.belrenor.datastore.EventInserter;
import com.belrenor.datastore.EventStore;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.urlhandler.TrackingMacros;
import com.belrenor.notice.MessageItem;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdUrlSet;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.request.ErrorLogRequest;
import com.belrenor.request.ErrorReportRequest;
import com.belrenor.request.LabelReportRequest;
import com.belrenor.request.RedirectRequest;
import com.belrenor.request3.JsonParamsRequest;
import com.belrenor.request3.TrackingRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class RequestTask implements Runnable
{

    /**
     * Event code mapped to material fields by both switches in run(). Codes with no case select
     * nothing: 22 has no case in either switch, and 32 and 36 have none in the report switch.
     */
    public final int action;
    /**
     * Must be a MessageItem or an AdData. Any other subtype fails the cast to AdData, which sits
     * outside any try, so run() throws.
     */
    public final BaseAdData params;
    /**
     * Most paths read reportInfo, clickId or trackingInfo straight from config, so it is expected
     * to be non-null.
     */
    public final ClickData config;

    public RequestTask(final int action, final BaseAdData params, final ClickData config)
    {
        this.action = action;
        this.params = params;
        this.config = config;
    }

    @Override
    public void run()
    {
        Thread.currentThread().getName();
        // Name of the JSON field that receives the click id, used for both the error-log payload
        // and the JSON report params.
        final String key = StringDecoder.d(31920);

        if (params instanceof MessageItem)
        {
            final AdSettings2 settings = params.adRequest;
            final MessageItem message = (MessageItem) params;
            // Passed only to LabelReportRequest. It is false when the message has no settings.
            final boolean isPerm = settings != null && ResultListener.isPermitted(settings, action);
            // On action 8 the label report is sent before the error-log request, and only when
            // primaryLabel is non-empty.
            if (action == 8)
            {
                String label = message.primaryLabel;
                if (!TextUtils.isEmpty(label))
                {
                    LabelReportRequest report = new LabelReportRequest(label, config.reportInfo, isPerm);
                    report.execute(0, null);
                }
            }

            ErrorLogRequest logRequest = new ErrorLogRequest(action, message, config.reportInfo);
            // The error-log request runs only when its inner request is a TrackingRequest with a
            // non-empty url; otherwise nothing more is sent for the message.
            final String url = (logRequest.request instanceof TrackingRequest) ? ((TrackingRequest) logRequest.request).url : "";
            if ((!TextUtils.isEmpty(url)))
            {
                if (!TextUtils.isEmpty(config.clickId))
                {
                    // Any exception while adding the click id is ignored, so the log request is
                    // still executed without it.
                    try
                    {
                        if (logRequest.payload != null)
                        {
                            logRequest.payload.put(key, config.clickId);
                        }
                    }
                    catch (Throwable e)
                    {
                    }
                }
                logRequest.execute(0, null);
            }
        }
        else
        {
            final AdData data = (AdData) params;
            final AdUrlSet material = data.material;
            // With no material, nothing is sent for an AdData, but checkFileDownload still runs at
            // the end.
            if (material != null)
            {
                // Built once from the material label and shared by every redirect request and by
                // the report request further down.
                LinkedHashMap macros = ResourceUtils.toMacroMap(material.label);
                try
                {
                    final String[] urls;
                    // Selects the URL array for the action. Case 9 builds one through
                    // combinedUrls(), and case 32 looks it up by size width. Any null result sends
                    // nothing and skips the logging below.
                    switch (action)
                    {
                        case 1:
                        {
                            urls = material.firstQuartileUrls;
                            break;
                        }
                        case 2:
                        {
                            urls = material.midpointUrls;
                            break;
                        }
                        case 3:
                        {
                            urls = material.thirdQuartileUrls;
                            break;
                        }
                        case 4:
                        {
                            urls = material.completeUrls;
                            break;
                        }
                        case 5:
                        {
                            urls = material.pauseUrls;
                            break;
                        }
                        case 6:
                        {
                            urls = material.closeUrls;
                            break;
                        }
                        case 7:
                        {
                            urls = material.clickUrls;
                            break;
                        }
                        case 8:
                        {
                            urls = material.impressionUrls;
                            break;
                        }
                        case 9:
                        {
                            urls = material.combinedUrls();
                            break;
                        }
                        case 10:
                        {
                            urls = material.trackingUrls;
                            break;
                        }
                        case 11:
                        {
                            urls = material.resumeUrls;
                            break;
                        }
                        case 12:
                        {
                            urls = material.muteUrls;
                            break;
                        }
                        case 13:
                        {
                            urls = material.unmuteUrls;
                            break;
                        }
                        case 14:
                        {
                            urls = material.skipUrls;
                            break;
                        }
                        case 15:
                        {
                            urls = material.notMeasurableUrls;
                            break;
                        }
                        case 16:
                        {
                            urls = material.loadUrls;
                            break;
                        }
                        case 17:
                        {
                            urls = material.renderUrls;
                            break;
                        }
                        case 18:
                        {
                            urls = material.viewableUrls;
                            break;
                        }
                        case 19:
                        {
                            urls = material.notViewableUrls;
                            break;
                        }
                        case 20:
                        {
                            urls = material.adUrls;
                            break;
                        }
                        case 21:
                        {
                            urls = material.measurableUrls;
                            break;
                        }
                        case 23:
                        {
                            urls = material.expandUrls;
                            break;
                        }
                        case 24:
                        {
                            urls = material.collapseUrls;
                            break;
                        }
                        case 25:
                        {
                            urls = material.dismissUrls;
                            break;
                        }
                        case 26:
                        {
                            urls = material.acceptUrls;
                            break;
                        }
                        case 27:
                        {
                            urls = material.declineUrls;
                            break;
                        }
                        case 28:
                        {
                            urls = material.replayUrls;
                            break;
                        }
                        case 29:
                        {
                            urls = material.rewardUrls;
                            break;
                        }
                        case 30:
                        {
                            urls = material.linkUrls;
                            break;
                        }
                        case 31:
                        {
                            urls = material.deepLinkUrls;
                            break;
                        }
                        case 32:
                        {
                            // Yields null when config.size or urlsByIndex is missing. The value is
                            // cast to String[], so a value of another type throws and is caught by
                            // the outer handler, which skips all URL sends.
                            urls = (config.size != null && material.urlsByIndex != null) ? (String[]) material.urlsByIndex.get(config.size.width) : null;
                            break;
                        }
                        case 33:
                        {
                            urls = material.pingUrls;
                            break;
                        }
                        case 34:
                        {
                            urls = material.vastUrls;
                            break;
                        }
                        case 35:
                        {
                            urls = material.extraUrls;
                            break;
                        }
                        case 36:
                        {
                            urls = material.customUrls;
                            break;
                        }
                        default:
                        {
                            urls = null;
                            break;
                        }
                    }
                    if (urls != null)
                    {
                        // Error capture on each redirect is turned on only for actions 8 and 9,
                        // following the ad's trackingLogEnabled setting, which is read from
                        // data.adRequest.
                        final boolean showErrorLog = (action == 8 || action == 9) ? data.adRequest.trackingLogEnabled : false;
                        // For actions 8, 9, 10, 24 and 36, the original URLs, expanded URLs and
                        // expanded macro values are collected for EventLogger. For every other
                        // action these collections stay null and are never touched.
                        final boolean isLoadLog = action == 8 || action == 9 || action == 24 || action == 10 || action == 36;
                        ArrayList orgUrls = isLoadLog ? new ArrayList() : null;
                        ArrayList proofUrls = isLoadLog ? new ArrayList() : null;
                        LinkedHashMap expandedMacros = isLoadLog ? new LinkedHashMap() : null;
                        // One timestamp is taken before the loop, so every URL in this batch
                        // expands with the same time value.
                        long time = System.currentTimeMillis();
                        ArrayList loadUrls = new ArrayList();
                        ArrayList errorUrls = new ArrayList();

                        ClickExtras extras = config != null ? config.extras : null;
                        int step = extras != null ? extras.step : 0;

                        // True only for action 9 when extras.step is 1001. It enables the loadUrls
                        // and errorUrls lists and the logLoadEvent call after the loop.
                        final boolean isPerm = (action == 9 && step == 1001);
                        final boolean hasProgressSettings = action == 9;

                        for (String url : urls)
                        {
                            if (!TextUtils.isEmpty(url))
                            {
                                // step is read again from config for each URL. The skip rule below
                                // depends on it.
                                step = 0;
                                if (config != null && config.extras != null)
                                {
                                    step = config.extras.step;
                                }
                                boolean skipped = false;
                                // In that action 9 / step 1001 case, a URL containing a macro from
                                // either TrackingMacros group is skipped: it is neither expanded
                                // nor sent, and falls through to be recorded in errorUrls.
                                if (action == 9 && step == 1001)
                                {
                                    final boolean firstGroup = TrackingMacros.hasFirstGroupMacro(url);
                                    final boolean secondGroup = TrackingMacros.hasSecondGroupMacro(url);
                                    skipped = firstGroup || secondGroup;
                                }
                                if (!skipped)
                                {
                                    // loadUrls keeps the URL as it was before macro expansion.
                                    if (isPerm)
                                    {
                                        loadUrls.add(url);
                                    }
                                    if (isLoadLog)
                                    {
                                        orgUrls.add(url);
                                    }
                                    // expandedMacros is null unless logging is on, so macro values
                                    // are only collected for the logged actions.
                                    // hasProgressSettings is true only for action 9.
                                    url = TrackingMacros.expandMacros(url, config, time, data, hasProgressSettings, expandedMacros);
                                    // If expansion yields an empty URL, the token replacements are
                                    // skipped, but that empty URL is still added to proofUrls and
                                    // a request is still built with it.
                                    if (!TextUtils.isEmpty(url))
                                    {
                                        // Action 24 replaces one fixed token with a fixed value.
                                        // Actions 18 to 21 each replace a second fixed token with
                                        // a value of their own, and any other action leaves it as
                                        // expanded.
                                        if (action == 24)
                                        {
                                            url = TrackingMacros.replaceToken(url, StringDecoder.d(97333), StringDecoder.d(1183), expandedMacros);
                                        }
                                        String value = null;
                                        if (action == 18)
                                        {
                                            value = StringDecoder.d(21);
                                        }
                                        else if (action == 19)
                                        {
                                            value = StringDecoder.d(1843);
                                        }
                                        else if (action == 20)
                                        {
                                            value = StringDecoder.d(5286);
                                        }
                                        else if (action == 21)
                                        {
                                            value = StringDecoder.d(704);
                                        }
                                        if (value != null)
                                        {
                                            url = TrackingMacros.replaceToken(url, StringDecoder.d(97334), value, expandedMacros);
                                        }
                                    }
                                    if (isLoadLog)
                                    {
                                        proofUrls.add(url);
                                    }
                                    // Each URL gets its own RedirectRequest carrying the shared
                                    // macros and config's trackingInfo. continue bypasses the
                                    // errorUrls check below, so a sent URL is never counted as an
                                    // error.
                                    RedirectRequest request = new RedirectRequest(action, url, data, macros, config.trackingInfo);
                                    request.captureErrors = showErrorLog;
                                    request.execute(0, null);
                                    continue;
                                }
                            }
                            // Empty or skipped URLs are only recorded for the video step.
                            if (!TextUtils.isEmpty(url) && isPerm)
                            {
                                errorUrls.add(url);
                            }
                        }

                        // The list event is logged only if at least one URL was not skipped.
                        // orgUrls and proofUrls line up index by index, because both are appended
                        // on the same path for each URL.
                        if (isLoadLog && orgUrls != null && !orgUrls.isEmpty())
                        {
                            EventLogger.logListEvent(data, config.trackingInfo, action, orgUrls, proofUrls, expandedMacros);
                        }
                        // For action 9 with step 1001, the load event is logged even when every
                        // URL was skipped. It pairs the original URLs that were sent with those
                        // that were not.
                        if (isPerm)
                        {
                            EventLogger.logLoadEvent(data, loadUrls, errorUrls);
                        }
                    }
                }
                catch (Throwable e)
                {
                    // Any exception while selecting, expanding or sending URLs is printed, and the
                    // JSON report below still runs.
                    e.printStackTrace();
                }
                String errorUrl;
                // Picks a per-action material string for the report. Actions 22, 32, 36 and
                // unknown codes give an empty string, so no report is sent for them.
                switch (action)
                {
                    case 1:
                    {
                        errorUrl = material.firstQuartileJson;
                        break;
                    }
                    case 2:
                    {
                        errorUrl = material.midpointJson;
                        break;
                    }
                    case 3:
                    {
                        errorUrl = material.thirdQuartileJson;
                        break;
                    }
                    case 4:
                    {
                        errorUrl = material.completeTrackUrl;
                        break;
                    }
                    case 5:
                    {
                        errorUrl = material.pauseText;
                        break;
                    }
                    case 6:
                    {
                        errorUrl = material.closeText;
                        break;
                    }
                    case 7:
                    {
                        errorUrl = material.clickTrackUrl;
                        break;
                    }
                    case 8:
                    {
                        errorUrl = material.impressionTrackUrl;
                        break;
                    }
                    case 9:
                    {
                        errorUrl = material.combinedJson;
                        break;
                    }
                    case 10:
                    {
                        errorUrl = material.trackingJson;
                        break;
                    }
                    case 11:
                    {
                        errorUrl = material.resumeText;
                        break;
                    }
                    case 12:
                    {
                        errorUrl = material.muteText;
                        break;
                    }
                    case 13:
                    {
                        errorUrl = material.unmuteText;
                        break;
                    }
                    case 14:
                    {
                        errorUrl = material.skipText;
                        break;
                    }
                    case 15:
                    {
                        errorUrl = material.notMeasurableJson;
                        break;
                    }
                    case 16:
                    {
                        errorUrl = material.loadJson;
                        break;
                    }
                    case 17:
                    {
                        errorUrl = material.renderJson;
                        break;
                    }
                    case 18:
                    {
                        errorUrl = material.viewableTrackUrl;
                        break;
                    }
                    case 19:
                    {
                        errorUrl = material.notViewableTrackUrl;
                        break;
                    }
                    case 20:
                    {
                        errorUrl = material.adJson;
                        break;
                    }
                    case 21:
                    {
                        errorUrl = material.measurableTrackUrl;
                        break;
                    }
                    case 23:
                    {
                        errorUrl = material.expandText;
                        break;
                    }
                    case 24:
                    {
                        errorUrl = material.collapseText;
                        break;
                    }
                    case 25:
                    {
                        errorUrl = material.dismissText;
                        break;
                    }
                    case 26:
                    {
                        errorUrl = material.acceptText;
                        break;
                    }
                    case 27:
                    {
                        errorUrl = material.declineText;
                        break;
                    }
                    case 28:
                    {
                        errorUrl = material.replayText;
                        break;
                    }
                    case 29:
                    {
                        errorUrl = material.rewardText;
                        break;
                    }
                    case 30:
                    {
                        errorUrl = material.linkJson;
                        break;
                    }
                    case 31:
                    {
                        errorUrl = material.deepLinkJson;
                        break;
                    }
                    case 33:
                    {
                        errorUrl = material.pingJson;
                        break;
                    }
                    case 34:
                    {
                        errorUrl = material.vastJson;
                        break;
                    }
                    case 35:
                    {
                        errorUrl = material.extraText;
                        break;
                    }
                    default:
                    {
                        errorUrl = "";
                        break;
                    }
                }

                if (!TextUtils.isEmpty(errorUrl))
                {
                    boolean hasContent;
                    try
                    {
                        // Only a string that parses as a JSON object with at least one key counts.
                        // For example, "{}" or a plain URL gives false and sends nothing.
                        hasContent = new JSONObject(errorUrl).length() > 0;
                    }
                    catch (Throwable e)
                    {
                        hasContent = false;
                    }
                    if (hasContent)
                    {
                        // The report request receives the raw string and the same macros used for
                        // the redirects.
                        ErrorReportRequest request = new ErrorReportRequest(action, data, errorUrl, macros);
                        final String clickId = config.clickId;
                        // The inner request is cast to JsonParamsRequest to add the click id. If
                        // the cast or the put fails, the error is ignored and the report is sent
                        // without it.
                        try
                        {
                            if (!TextUtils.isEmpty(clickId))
                            {
                                ((JsonParamsRequest) request.request).params.put(key, clickId);
                            }
                        }
                        catch (Throwable e)
                        {
                        }
                        request.execute(0, null);
                    }
                }
            }
        }

        // Runs after both branches, including for messages and for ads with no material; it acts
        // only on action 21.
        this.checkFileDownload();
    }

    /**
     * Acts only for action 21 on an AdData with orientationType 1. If ResourceUtils reports the
     * deepLinkUrl available, clickArea is 1 and state is 1 or 4, an EventInserter is queued on the
     * shared executor to store the ad. For example, state 2 queues nothing.
     */
    private void checkFileDownload()
    {
        if (this.action == 21 && params instanceof AdData)
        {
            final AdData data = (AdData) params;
            if (data.orientationType == 1)
            {
                // Reads the application context from the SdkCore singleton, so the core must
                // already hold appContext when this task runs.
                final Context context = SdkCore.getInstance().appContext.getApplicationContext();
                final boolean result = ResourceUtils.isAvailable(context, data.deepLinkUrl);
                if (result)
                {
                    final EventStore store = EventStore.getInstance();
                    if (data.clickArea == 1 && (data.state == 1 || data.state == 4))
                    {
                        TaskExecutor.getInstance().execute(new EventInserter(store, data));
                    }
                }
            }
        }
    }

}
