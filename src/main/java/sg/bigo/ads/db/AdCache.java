/*
 * Keeps four lists of ad slot entries and, for each list, turns its entries into outgoing reports
 * or WebView loads. Each load method first applies size overrides and resolves URLs on every entry
 * of its list. If the callback has tracking enabled, it then copies the qualifying entries into a
 * fresh loaded list, hands that list to the shared AdCacheRecord with a timestamp and a zero
 * count, and schedules the record with AdTaskScheduler. Entries whose isDisabled() is true go
 * through ReportSender, whose callbacks may drop them from the loaded list and persist the record;
 * other entries are posted to queue 2 and opened in a WebView. The extraParams map is passed by
 * reference to cacheManager, RetryTask.create and ReportSender, and copied into every event
 * report.
 */
package sg.bigo.ads.db;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import com.SigL360;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import sg.bigo.ads.api.core.AdCallback;
import sg.bigo.ads.net.AdRequest2;
import sg.bigo.ads.prefs.AdPrefs;
import sg.bigo.ads.report.AdEventReporter;
import sg.bigo.ads.report3.ReportSender;
import sg.bigo.ads.request.DisplayTask;
import sg.bigo.ads.threading.TaskScheduler;
import sg.bigo.ads.web.AdWebViewClient;
import sg.bigo.ads.web.WebViewFactory;

public abstract class AdCache {

    /**
     * Holds the key/value pairs added through putParam; this one instance is handed to
     * cacheManager, RetryTask.create and ReportSender.send.
     */
    private final Map<String, String> extraParams;

    /**
     * The record that AdTaskScheduler polls; each load method writes one of its four item lists,
     * times and counts.
     */
    protected AdCacheRecord cacheManager;
    protected AdCallback adConfig;

    /**
     * Each source list has a loaded list, rebuilt on every tracked load, and a load time stamped
     * then. The loaded lists stay null until the first load with tracking enabled, which is why
     * removeEntry checks for null.
     */
    public CopyOnWriteArrayList<AdSlotConfig> primaryEntries;
    public CopyOnWriteArrayList<AdSlotConfig> primaryLoadedEntries;
    public long primaryLoadTime = 0;
    public CopyOnWriteArrayList<AdSlotConfig> secondaryEntries;
    public CopyOnWriteArrayList<AdSlotConfig> secondaryLoadedEntries;
    public long secondaryLoadTime = 0;
    public CopyOnWriteArrayList<AdSlotConfig> tertiaryEntries;
    public CopyOnWriteArrayList<AdSlotConfig> tertiaryLoadedEntries;
    public long tertiaryLoadTime = 0;
    public CopyOnWriteArrayList<AdSlotConfig> fallbackEntries;
    public CopyOnWriteArrayList<AdSlotConfig> fallbackLoadedEntries;
    public long fallbackLoadTime = 0;

    /**
     * Slot type sent with each report and retry task; setSlotType keeps cacheManager.pageType in
     * step with it.
     */
    private int slotType;

    /**
     * The four source lists start empty while the loaded lists stay null; cacheManager is built
     * last so it receives the already created extraParams map.
     */
    public AdCache(AdCallback adCallback) {
        adConfig = adCallback;
        primaryEntries = new CopyOnWriteArrayList<>();
        secondaryEntries = new CopyOnWriteArrayList<>();
        tertiaryEntries = new CopyOnWriteArrayList<>();
        fallbackEntries = new CopyOnWriteArrayList<>();
        extraParams = new HashMap<>();
        this.cacheManager = new AdCacheRecord(adConfig, extraParams);
    }

    public final void setSlotType(int type) {
        slotType = type;
        // cacheManager is protected, so a subclass may have set it to null; the guard skips the
        // mirror in that case.
        if (cacheManager != null) {
            cacheManager.pageType = type;
        }
    }

    /**
     * Builds a RetryTask from the current params and slot type, then starts it with the retry
     * count that task itself carries.
     */
    public final void requestAd(Context context, String section, String icon, String layout, boolean b2) {
        final RetryTask createTask = RetryTask.create(extraParams, adConfig, slotType, section, icon, layout, b2);
        createTask.loadWithRetry(context, createTask.retryCount);
    }

    /**
     * Tertiary entries feed cacheManager.rewardItems, and their reports are tagged with the type
     * SigL360.d(98873).
     */
    public final void loadTertiaryEntries(final Context context, final boolean skipCheck) {
        // Nothing is resolved, reported or scheduled while AdPrefs.isPromptNeeded() holds.
        if (AdPrefs.isPromptNeeded())
            return;
        // A single timestamp serves both the load time field and the record's reward time, so the
        // two match.
        long curTime = System.currentTimeMillis();
        boolean trackingEnabled = adConfig.trackingEnabled;
        // URLs are resolved for every entry, including ones the skipCheck filter drops later.
        for (AdSlotConfig entry : tertiaryEntries) {
            entry.resolveUrl();
        }
        if (trackingEnabled) {
            tertiaryLoadTime = curTime;
            // A new list is built on each call, so removals from the old list do not carry over.
            // With skipCheck false every entry passes the filter; with it true only isSkipped()
            // entries pass, and of those only isDisabled() ones are kept.
            tertiaryLoadedEntries = new CopyOnWriteArrayList<>();
            for (AdSlotConfig entry : tertiaryEntries) {
                if (!skipCheck || entry.isSkipped()) {
                    if (entry.isDisabled()) {
                        tertiaryLoadedEntries.add(entry);
                    }
                }
            }
            // If nothing qualifies, the record keeps its previous reward list and is not
            // scheduled. Otherwise the count resets to 0, so the scheduler's canShow limit starts
            // over.
            if (tertiaryLoadedEntries.size() > 0) {
                cacheManager.rewardItems = tertiaryLoadedEntries;
                cacheManager.rewardTime = curTime;
                cacheManager.rewardCount = 0;
                AdTaskScheduler.getInstance().schedule(cacheManager);
            }
        }
        // This loop runs whether or not tracking is on; the tracking flag only decides whether
        // failures in requestEntry may remove entries from the loaded list.
        for (final AdSlotConfig entry : tertiaryEntries) {
            if (!skipCheck || entry.isSkipped()) {
                if (entry.isDisabled()) {
                    requestEntry(context, SigL360.d(98873), entry, trackingEnabled);
                } else {
                    // Web entries are posted to TaskScheduler queue 2 instead of being loaded on
                    // the calling thread.
                    TaskScheduler.post(2, new Runnable() {
                        @Override
                        public final void run() {
                            showWebEntry(AdCache.this, context, SigL360.d(98873), entry);
                        }
                    });
                }
            }
        }
    }

    /**
     * Follows the same flow as loadTertiaryEntries for primaryEntries, feeding
     * cacheManager.splashItems under type SigL360.d(79173). A positive globalSize is first stored
     * as an override: globalSize 320 stores "320" under key SigL360.d(87995), while 0 or less
     * leaves any earlier override in place.
     */
    public final void loadPrimaryEntries(final Context context, final boolean skipCheck, int globalSize) {
        if (AdPrefs.isPromptNeeded())
            return;
        long curTime = System.currentTimeMillis();
        boolean trackingEnabled = adConfig.trackingEnabled;
        for (AdSlotConfig entry : primaryEntries) {
            if (globalSize > 0) {
                entry.putOverride(SigL360.d(87995), String.valueOf(globalSize));
            }
            entry.resolveUrl();
        }
        if (trackingEnabled) {
            primaryLoadTime = curTime;
            primaryLoadedEntries = new CopyOnWriteArrayList<>();
            for (AdSlotConfig entry : primaryEntries) {
                if (skipCheck && !entry.isSkipped())
                    continue;
                if (entry.isDisabled()) {
                    primaryLoadedEntries.add(entry);
                }
            }
            // baseTime and baseCount are the scheduler's timer and attempt counter for
            // splashItems.
            if (primaryLoadedEntries.size() > 0) {
                cacheManager.splashItems = primaryLoadedEntries;
                cacheManager.baseTime = curTime;
                cacheManager.baseCount = 0;
                AdTaskScheduler.getInstance().schedule(cacheManager);
            }
        }
        for (final AdSlotConfig entry : primaryEntries) {
            if (skipCheck && !entry.isSkipped())
                continue;
            if (entry.isDisabled()) {
                requestEntry(context, SigL360.d(79173), entry, trackingEnabled);
            } else {
                TaskScheduler.post(2, new Runnable() {
                    @Override
                    public final void run() {
                        showWebEntry(AdCache.this, context, SigL360.d(79173), entry);
                    }
                });
            }
        }
    }

    /**
     * Follows the same flow for secondaryEntries, feeding interstitialItems under type
     * SigL360.d(79172). globalSize goes under key SigL360.d(88001) and globalSize2 under the key
     * that loadPrimaryEntries uses, each only when positive.
     */
    public final void loadSecondaryEntries(final Context context, final boolean skipCheck, int globalSize, int globalSize2) {
        if (AdPrefs.isPromptNeeded())
            return;
        long curTime = System.currentTimeMillis();
        boolean trackingEnabled = adConfig.trackingEnabled;
        for (AdSlotConfig entry : secondaryEntries) {
            if (globalSize > 0) {
                entry.putOverride(SigL360.d(88001), String.valueOf(globalSize));
            }
            if (globalSize2 > 0) {
                entry.putOverride(SigL360.d(87995), String.valueOf(globalSize2));
            }
            entry.resolveUrl();
        }
        if (trackingEnabled) {
            secondaryLoadTime = curTime;
            secondaryLoadedEntries = new CopyOnWriteArrayList<>();
            for (AdSlotConfig entry : secondaryEntries) {
                if (skipCheck && !entry.isSkipped())
                    continue;
                if (entry.isDisabled()) {
                    secondaryLoadedEntries.add(entry);
                }
            }
            if (secondaryLoadedEntries.size() > 0) {
                cacheManager.interstitialItems = secondaryLoadedEntries;
                cacheManager.interstitialTime = curTime;
                cacheManager.interstitialCount = 0;
                AdTaskScheduler.getInstance().schedule(cacheManager);
            }
        }
        for (final AdSlotConfig entry : secondaryEntries) {
            if (skipCheck && !entry.isSkipped())
                continue;
            if (entry.isDisabled()) {
                requestEntry(context, SigL360.d(79172), entry, trackingEnabled);
            } else {
                TaskScheduler.post(2, new Runnable() {
                    @Override
                    public final void run() {
                        showWebEntry(AdCache.this, context, SigL360.d(79172), entry);
                    }
                });
            }
        }
    }

    /**
     * Follows the same flow for fallbackEntries, feeding cacheManager.nativeItems under type
     * SigL360.d(98874), with no size overrides.
     */
    public final void loadFallbackEntries(final Context context, final boolean skipCheck) {
        if (AdPrefs.isPromptNeeded())
            return;
        long curTime = System.currentTimeMillis();
        boolean trackingEnabled = adConfig.trackingEnabled;
        for (AdSlotConfig entry : fallbackEntries) {
            entry.resolveUrl();
        }
        if (trackingEnabled) {
            fallbackLoadTime = curTime;
            fallbackLoadedEntries = new CopyOnWriteArrayList<>();
            for (AdSlotConfig entry : fallbackEntries) {
                if (skipCheck && !entry.isSkipped())
                    continue;
                if (entry.isDisabled()) {
                    fallbackLoadedEntries.add(entry);
                }
            }
            if (fallbackLoadedEntries.size() > 0) {
                cacheManager.nativeItems = fallbackLoadedEntries;
                cacheManager.nativeTime = curTime;
                cacheManager.nativeCount = 0;
                AdTaskScheduler.getInstance().schedule(cacheManager);
            }
        }
        for (final AdSlotConfig entry : fallbackEntries) {
            if (skipCheck && !entry.isSkipped())
                continue;
            if (entry.isDisabled()) {
                requestEntry(context, SigL360.d(98874), entry, trackingEnabled);
            } else {
                TaskScheduler.post(2, new Runnable() {
                    @Override
                    public final void run() {
                        showWebEntry(AdCache.this, context, SigL360.d(98874), entry);
                    }
                });
            }
        }
    }

    /**
     * Sends one entry through ReportSender with its adId, built request, enabled flag and
     * showState, plus the slot type and params; the listener decides what happens to the loaded
     * list. The success argument is the trackingEnabled value read when the load began.
     */
    private void requestEntry(final Context context, final String type, final AdSlotConfig entry, final boolean success) {
        String requestUrl = entry.adId;
        AdRequest2 request = entry.buildRequest();
        boolean isEnabled = entry.enabled;
        int showState = entry.showState;
        entry.isSkipped();
        ReportSender.send(context, showState, type, request, requestUrl, isEnabled, slotType, extraParams, new ReportSender.ReportListener() {
            @Override
            public final void onRetry() {
                // On retry, the entry leaves the loaded list only when its delay is 1, whatever
                // the tracking flag. Either way, releaseLoader then has AdCacheDao update the
                // record on queue 1.
                if (entry.delay == 1) {
                    removeEntry(AdCache.this, type, entry, true);
                }
                AdTaskScheduler.getInstance().releaseLoader(cacheManager);
            }

            @Override
            public final boolean shouldRetry(int resident) {
                // The retry decision is delegated to the callback, using the code that
                // ReportSender supplies.
                return adConfig.shouldRetry(resident);
            }

            @Override
            public final void onFailure() {
                // On failure, the entry is removed only if tracking was on for the load that sent
                // it.
                removeEntry(AdCache.this, type, entry, success);
                AdTaskScheduler.getInstance().releaseLoader(cacheManager);
            }
        });
    }

    // Loads the entry's web content in a WebView and reports when loading starts and finishes.
    public static void showWebEntry(final AdCache cache, final Context context, final String type, final AdSlotConfig entry) {
        // Nothing is reported or loaded when the built request has an empty URL.
        String webUrl = entry.buildRequest().getUrl();
        final String requestUrl = entry.adId;
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }
        // For one specific adId the URL is rewritten with String.replaceAll, so the first argument
        // is treated as a regular expression.
        if (SigL360.d(98875).equals(requestUrl)) {
            webUrl = webUrl.replaceAll(SigL360.d(22514), SigL360.d(98876));
        }
        // The start event is reported before a WebView is obtained, so it is sent even when
        // WebViewFactory returns null and nothing loads.
        cache.reportEvent(type, SigL360.d(5486), new DisplayTask(webUrl), requestUrl);
        final WebView adWebView = WebViewFactory.obtain(context);
        if (adWebView == null) {
            return;
        }
        // A finish event is reported with the URL the page ended on. Returning false from
        // shouldOverrideUrlLoading lets the WebView follow redirects itself, and a dead render
        // process destroys the view.
        adWebView.setWebViewClient(new AdWebViewClient() {
            @Override
            public final void onRenderGone(RenderProcessGoneDetail detail) {
                adWebView.destroy();
            }

            @Override
            public final void onPageFinished(WebView webView, String finalUrl) {
                super.onPageFinished(webView, finalUrl);
                cache.reportEvent(type, SigL360.d(412), new DisplayTask(finalUrl), requestUrl);
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return false;
            }
        });
        try {
            // Type 1 loads the string as a URL; type 2 loads it as inline content with the mime
            // type and encoding from SigL360.d(250) and SigL360.d(251). Any other type leaves the
            // view empty.
            switch (entry.type) {
                case 1:
                    adWebView.loadUrl(webUrl);
                    break;
                case 2:
                    adWebView.loadData(webUrl, SigL360.d(250), SigL360.d(251));
                    break;
            }
        } catch (Exception exception) {
            // Load errors are reported with the exception message instead of being thrown to the
            // queue.
            AdEventReporter.reportFailure(3002, 10106, exception.getMessage());
        }
    }

    /**
     * Maps a report type to its loaded list and removes the entry there when b2 is true and that
     * list exists. An unknown type or a false b2 changes nothing, and CopyOnWriteArrayList.remove
     * matches by equals.
     */
    public static void removeEntry(AdCache cache, String type, AdSlotConfig entry, boolean b2) {
        if (SigL360.d(79173).equals(type)) {
            if (b2 && cache.primaryLoadedEntries != null) {
                cache.primaryLoadedEntries.remove(entry);
            }
            return;
        }
        if (SigL360.d(79172).equals(type)) {
            if (b2 && cache.secondaryLoadedEntries != null) {
                cache.secondaryLoadedEntries.remove(entry);
            }
            return;
        }
        if (SigL360.d(98873).equals(type)) {
            if (b2 && cache.tertiaryLoadedEntries != null) {
                cache.tertiaryLoadedEntries.remove(entry);
            }
            return;
        }
        if (SigL360.d(98874).equals(type)) {
            if (b2 && cache.fallbackLoadedEntries != null) {
                cache.fallbackLoadedEntries.remove(entry);
            }
        }
    }

    /**
     * A null key or value is dropped silently instead of being stored.
     */
    public final void putParam(String p1, String p2) {
        if (p1 != null && p2 != null)
            extraParams.put(p1, p2);
    }

    /**
     * Only isDisabled() entries receive the override, across all four source lists.
     */
    public final void broadcastParam(String key, String value) {
        for (AdSlotConfig entry : primaryEntries) {
            if (entry.isDisabled()) {
                entry.putOverride(key, value);
            }
        }
        for (AdSlotConfig entry : secondaryEntries) {
            if (entry.isDisabled()) {
                entry.putOverride(key, value);
            }
        }
        for (AdSlotConfig entry : tertiaryEntries) {
            if (entry.isDisabled()) {
                entry.putOverride(key, value);
            }
        }
        for (AdSlotConfig entry : fallbackEntries) {
            if (entry.isDisabled()) {
                entry.putOverride(key, value);
            }
        }
    }

    /**
     * Builds one event map from a copy of extraParams, so per-event keys never land in the shared
     * map. It adds the type, request URL, extra info, adId, event name s, a fixed marker and the
     * slot type.
     */
    public final void reportEvent(String type, String s, AdRequest2 request, String requestUrl) {
        Map<String, String> params;
        String requestSow;
        String reason = type;
        params = new HashMap<>(extraParams);
        // An empty type falls back to a default reason string.
        if (TextUtils.isEmpty(type)) {
            reason = SigL360.d(1094);
        }
        params.put(SigL360.d(183), reason);
        params.put(SigL360.d(27426), request.getUrl());
        // Requests without extra info send an empty string instead of leaving the key out.
        if (request.hasExtraInfo()) {
            requestSow = request.getExtraInfo();
        } else {
            requestSow = "";
        }
        params.put(SigL360.d(79165), requestSow);
        params.put(SigL360.d(5996), requestUrl);
        params.put(SigL360.d(7303), s);
        params.put(SigL360.d(35350), SigL360.d(1183));
        params.put(SigL360.d(79168), String.valueOf(slotType));
        // Only the primary and secondary types are forwarded, to reportRaw and reportExtra. Events
        // for tertiary, fallback or the default reason are built but not sent.
        if (SigL360.d(79173).equals(reason)) {
            AdEventReporter.reportRaw(params);
        } else {
            if (SigL360.d(79172).equals(reason)) {
                AdEventReporter.reportExtra(params);
            }
        }
    }
}
