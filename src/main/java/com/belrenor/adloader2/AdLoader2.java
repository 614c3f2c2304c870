/*
 * Loads ad offers for a request along two paths: loadCachedAd reads one stored response row for
 * the request title and parses it, while loadAd schedules a network load on executor slot 6 and
 * allows at most one per platform-plus-title key. Parsed ads pass through fillAdData, which copies
 * request fields onto the ad. loadAdResources then either resolves a wrapper chain from the ad
 * markup or goes straight to requestAdResource. requestAdResource picks a signal provider or the
 * express SDK, depending on the deeplink and on whether that SDK is available. One shared instance
 * is reached through getInstance.
 */
package com.belrenor.adloader2;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.actions.ViewSizeHelper;
import com.belrenor.cache5.DatabaseManager;
import com.belrenor.cache5.KeyLookupStore;
import com.belrenor.config2.ConfigParser;
import com.belrenor.datastore.CachedResponse;
import com.belrenor.datastore.OfferParser;
import com.belrenor.preload.IlrdSignalProvider;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class AdLoader2 {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * loader to other threads.
     */
    public static volatile AdLoader2 instance;
    public final Context context;
    /**
     * Keys are the request platform concatenated with its title, and a value of TRUE marks a load
     * as already started for that key.
     */
    public final ConcurrentHashMap loadingMap;

    public AdLoader2(Context context) {
        // Keeps the application context rather than the caller's, so the process-wide singleton
        // does not hold on to a short-lived context.
        this.context = context.getApplicationContext();
        this.loadingMap = new ConcurrentHashMap(3);
        new ConcurrentHashMap(2);
    }

    /**
     * Only the context passed on the first successful call is used; later calls ignore their
     * argument and return the same loader.
     */
    public static AdLoader2 getInstance(Context context) {
        if (instance == null) {
            synchronized (AdLoader2.class) {
                if (instance == null) {
                    instance = new AdLoader2(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when no row matches the title, the stored content is empty, the query throws,
     * or parsing fails; otherwise it returns a filled ad whose expiry comes from the stored row.
     */
    public final com.belrenor.adextra.AdData loadCachedAd(com.belrenor.adinfo.AdRequestInfo adRequestInfo) {
        com.belrenor.adextra.AdData adData;
        com.belrenor.datastore.ReportManager reportManager = com.belrenor.datastore.ReportManager.getInstance();
        Context context2 = this.context;
        String str = adRequestInfo.title;
        // The record store is created lazily on the shared ReportManager, and the same step is
        // repeated in AdResponseListener and CacheLoadTask, so whichever runs first creates it.
        if (reportManager.recordStore == null) {
            reportManager.recordStore = KeyLookupStore.getInstance(DatabaseManager.getInstance(context2.getApplicationContext()));
        }
        com.belrenor.cache5.BaseDao baseDao = reportManager.recordStore;
        CachedResponse cachedResponse = null;
        // The query runs while holding the DAO's monitor, so it is serialized with any other code
        // that locks the same store.
        synchronized (baseDao) {
            Cursor cursor = null;
            try {
                cursor = baseDao.readableDb().query(StringDecoder.decode(50914), new String[]{StringDecoder.decode(32044), StringDecoder.decode(50912)}, StringDecoder.decode(58499), new String[]{str}, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    // Only the first matching row is read, even if the title matches several.
                    cursor.moveToNext();
                    cachedResponse = new CachedResponse(cursor.getString(0), cursor.getLong(1));
                }
            } catch (Throwable th) {
                // Any failure while querying is treated the same as a cache miss.
                cachedResponse = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        adData = null;
        if (cachedResponse != null && !TextUtils.isEmpty(cachedResponse.content)) {
            try {
                adData = OfferParser.parseOffer(adRequestInfo.title, new JSONObject(cachedResponse.content), cachedResponse.content, adRequestInfo.adType, false);
                // The expiry is set before fillAdData, because for ad type 67 fillAdData writes
                // this value into the counter and summary stores.
                adData.expireTimeMillis = cachedResponse.expireTime;
            } catch (Throwable unused) {
            }
            if (adData != null) {
                fillAdData(adData, adRequestInfo);
            }
        }
        return adData;
    }

    public final void loadAd(com.belrenor.adinfo.AdRequestInfo adRequestInfo, com.belrenor.ad.offer.AdOffer adOffer, com.belrenor.stateconfig.StateConfig callback, BatteryInfo requestListener) {
        // A load for the same platform and slot is still running
        if (Boolean.TRUE.equals(this.loadingMap.put(adRequestInfo.platform + adRequestInfo.title, Boolean.TRUE))) {
            // The second caller is rejected at once through requestListener, which is not
            // null-checked here and so must be supplied.
            requestListener.onLoadFailed(null, new com.belrenor.stats.KeyValuePair2(StringDecoder.decode(58691), StringDecoder.decode(58692)));
            return;
        }
        // The flag is set in the same step as the check above, before the task is scheduled, so a
        // second call arriving in the meantime is rejected.
        com.belrenor.thread.TaskExecutor taskExecutor = com.belrenor.thread.TaskExecutor.getInstance();
        AcSignals task = new AcSignals(this, adRequestInfo, adOffer, callback, requestListener);
        String name = Thread.currentThread().getName();
        // Already on the loader thread: run inline
        if (TextUtils.equals(name, com.belrenor.thread.ThreadPoolManager.getThreadName(6))) {
            task.run();
        } else {
            com.belrenor.thread.TaskWrapper wrappedTask = new com.belrenor.thread.TaskWrapper(task);
            Long.valueOf(System.currentTimeMillis() / 1000L).intValue();
            // Slot 6 is the same pool whose thread name is checked above, so work started on that
            // thread runs inline and all other work is queued to it.
            taskExecutor.submit(wrappedTask, 6);
        }
    }

    /**
     * Does nothing when the request is null; otherwise the ad is mutated in place and nothing is
     * returned.
     */
    public final void fillAdData(com.belrenor.adextra.AdData adData, com.belrenor.adinfo.AdRequestInfo adRequestInfo) {
        if (adRequestInfo != null) {
            adData.reportUrl = adRequestInfo.requestId;
            adData.keyword = adRequestInfo.extraText;
            adData.tag = adRequestInfo.materialId;
            com.belrenor.params.AdParams2 handlers = com.belrenor.core.SdkCore.getInstance().getHandlers();
            if (handlers != null && handlers.isAvailable()) {
                handlers.fillDataFetchStatus(this.context, adData, adRequestInfo);
            } else {
                // Without usable handlers the fetch state is reset to 0 instead of being filled
                // in.
                adData.lastState = 0;
            }
            String str = adData.apkUrl;
            if (!TextUtils.isEmpty(str)) {
                // Replaces the download URL with its encoded form, and a null or empty URL is left
                // as it is. The shown callers run this once per parsed ad, so the URL is encoded
                // once.
                adData.apkUrl = com.belrenor.constants.Base64Encoder.encode(str);
            }
            if (adRequestInfo.adType == 67) {
                // Both entries use expireTimeMillis, so callers must set the expiry before
                // calling, as loadCachedAd and AdResponseListener do.
                com.belrenor.cache3.CounterStore.getInstance(this.context).putLongEntry(adData.title, adData.expireTimeMillis);
                com.belrenor.cache3.SummaryStore.getInstance(this.context).putLongEntry(adData.summary, adData.expireTimeMillis);
            }
            com.belrenor.cache6.FileCache.getInstance();
            String defaultMacro = com.belrenor.macros.MacroConstants.defaultMacro;
        }
    }

    public final void loadAdResources(com.belrenor.adextra.AdData adData, com.belrenor.adinfo.AdRequestInfo adRequestInfo, com.belrenor.stateconfig.StateConfig callback, BatteryInfo batteryInfo) {
        // Offer state is applied first, on every path, before any resource loading starts.
        com.belrenor.ad.state.OfferStateUpdater.applyOfferState(adRequestInfo, adData, callback);
        // Example: an ad with no deeplink and playMode 2 resolves its markup through a wrapper
        // chain. A deeplink ad, or any other play mode, goes straight to requestAdResource.
        if (TextUtils.isEmpty(adData.deeplink) && adData.playMode == 2) {
            ConfigParser configParser = new ConfigParser(this.context, adData, adRequestInfo);
            ResourceCallback resourceCallback = new ResourceCallback(batteryInfo, this, adRequestInfo, adData);
            String markup = adData.adMarkup;
            configParser.cachedResult = resourceCallback;
            configParser.lastUpdateTime = System.currentTimeMillis();
            // Reporting is switched on here, while CacheLoadTask's replay of stored wrappers sets
            // it off. The chain result reaches ResourceCallback, which continues with
            // requestAdResource.
            configParser.shouldReport = true;
            (configParser.cache = new com.belrenor.config2.ChainLoader(adRequestInfo, false, new com.belrenor.config2.WrapperCallback(configParser))).addWrapper(markup);
        } else {
            requestAdResource(adData, adRequestInfo, batteryInfo);
        }
    }

    /**
     * Takes one of three branches: no deeplink uses the signal provider, a deeplink without the
     * express SDK fails, and a deeplink with the SDK hands off to it.
     */
    public final void requestAdResource(com.belrenor.adextra.AdData adData, com.belrenor.adinfo.AdRequestInfo adRequestInfo, BatteryInfo batteryInfo) {
        if (TextUtils.isEmpty(adData.deeplink)) {
            ViewSizeHelper.getInstance();
            String str = adRequestInfo.platform;
            new IlrdSignalProvider(str, false, adData, adRequestInfo).load(new AudSignalProvider(batteryInfo, this, adRequestInfo, adData));
        } else if (!com.belrenor.express.ConsentUtils.isAvailable()) {
            if (batteryInfo != null) {
                // The failure is reported only when a listener was supplied; with a null listener
                // this branch ends silently.
                batteryInfo.onLoadFailed(adData, new com.belrenor.stats.KeyValuePair2(StringDecoder.decode(58693), StringDecoder.decode(58694)));
            }
        } else {
            com.belrenor.express.ConsentUtils.sdk.handleExpressAdResourceRequest(adData, adRequestInfo, new IoUtils(batteryInfo, this, adRequestInfo, adData));
        }
    }
}
