/*
 * Resumes work for an ad that is already in hand. A deeplink ad goes to the express SDK, and
 * resources are loaded only when its local resource is ready. A non-preloaded playMode 2 ad has
 * its stored wrapper list read back from the record store and replayed through a ChainLoader in
 * cached mode with reporting off. The chain outcome goes to an AdvertisingSignalProvider built
 * around this task.
 */
package com.belrenor.adloader2;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.cache5.DatabaseManager;
import com.belrenor.cache5.KeyLookupStore;

import org.json.JSONArray;

public final class CacheLoadTask implements Runnable {
    public final com.belrenor.adextra.AdData ad;
    public final AdLoader2 loader;
    public final BatteryInfo listener;
    public final com.belrenor.stateconfig.StateConfig callback;
    public final com.belrenor.adinfo.AdRequestInfo request;

    public CacheLoadTask(AdLoader2 loader, com.belrenor.adextra.AdData ad, com.belrenor.adinfo.AdRequestInfo request, com.belrenor.stateconfig.StateConfig callback, BatteryInfo listener) {
        this.loader = loader;
        this.ad = ad;
        this.request = request;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void run() {
        com.belrenor.adextra.AdData adData = this.ad;
        // A null ad makes the task a no-op, and the listener gets no callback.
        if (adData != null) {
            if (!TextUtils.isEmpty(adData.deeplink)) {
                if (!com.belrenor.express.ConsentUtils.isAvailable()) {
                    // When the express SDK is unavailable the task stops without notifying the
                    // listener.
                    return;
                }
                com.belrenor.express.ConsentUtils.sdk.initExpressSDK(this.ad);
                if (this.listener != null) {
                    // onAdLoaded fires before local readiness is checked. If the resource is not
                    // ready, no further callback comes from this task.
                    this.listener.onAdLoaded(this.ad);
                }
                if (com.belrenor.express.ConsentUtils.isAvailable() && com.belrenor.express.ConsentUtils.sdk.isLocalResourceReady(this.ad, this.request)) {
                    this.loader.loadAdResources(this.ad, this.request, this.callback, this.listener);
                }
            } else if (this.ad.playMode == 2) {
                com.belrenor.adextra.BaseAdData baseAdData = this.ad;
                // Preloaded ads skip the wrapper replay entirely.
                if (!baseAdData.preloaded) {
                    com.belrenor.datastore.ReportManager reportManager = com.belrenor.datastore.ReportManager.getInstance();
                    Context context = this.loader.context;
                    String str = this.request.title;
                    if (reportManager.recordStore == null) {
                        reportManager.recordStore = KeyLookupStore.getInstance(DatabaseManager.getInstance(context.getApplicationContext()));
                    }
                    com.belrenor.cache5.BaseDao baseDao = reportManager.recordStore;
                    String content = null;
                    synchronized (baseDao) {
                        Cursor cursor = null;
                        try {
                            // Uses the same table and title filter as loadCachedAd but reads a
                            // different column, which is expected to hold a JSON array of wrapper
                            // strings.
                            cursor = baseDao.readableDb().query(StringDecoder.decode(50914), new String[]{StringDecoder.decode(50917)}, StringDecoder.decode(58499), new String[]{str}, null, null, null);
                            if (cursor != null && cursor.getCount() > 0) {
                                cursor.moveToNext();
                                content = cursor.getString(0);
                            }
                        } catch (Throwable th) {
                            content = null;
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(content)) {
                        com.belrenor.config2.ConfigParser configParser = new com.belrenor.config2.ConfigParser(this.loader.context, this.ad, this.request);
                        AdvertisingSignalProvider advertisingSignalProvider = new AdvertisingSignalProvider(this);
                        JSONArray wrappers = null;
                        try {
                            // Content that does not parse as an array leaves wrappers null, and
                            // the task ends without any callback.
                            wrappers = new JSONArray(content);
                        } catch (Throwable unused) {
                        }
                        if (wrappers != null) {
                            configParser.cachedResult = advertisingSignalProvider;
                            configParser.shouldReport = false;
                            com.belrenor.config2.WrapperCallback wrapperCallback = new com.belrenor.config2.WrapperCallback(configParser);
                            // The second argument is true here but false in loadAdResources, which
                            // tells the loader that these wrappers come from storage.
                            com.belrenor.config2.ChainLoader wrapperLoader = new com.belrenor.config2.ChainLoader(configParser.request, true, wrapperCallback);
                            configParser.cache = wrapperLoader;
                            if (wrappers.length() > 0) {
                                wrappers.length();
                                try {
                                    for (int i = 0; i < wrappers.length(); i++) {
                                        // Elements are added in array order. If reading one
                                        // throws, the elements after it are skipped and the
                                        // loader's listener gets code -3.
                                        wrapperLoader.addWrapper(wrappers.getString(i));
                                    }
                                } catch (Throwable unused2) {
                                    wrapperLoader.listener.report(-3, StringDecoder.decode(58688));
                                }
                            } else {
                                // An empty array is reported with code -3 directly through the
                                // wrapper callback, because no loading is attempted.
                                wrapperCallback.report(-3, StringDecoder.decode(58689));
                            }
                        }
                    }
                }
            }
        }
    }
}
