/*
 * Handles the network response for one ad request. A successful JSON response is parsed into an
 * ad, filled by the loader, and saved in the background. The listener is then told the ad loaded,
 * and resource loading continues through the loader. A failed call, or a response that does not
 * parse, reaches the listener as a load failure carrying the same decoded error code.
 */
package com.belrenor.adloader2;

import android.content.Context;

import com.StringDecoder;
import com.belrenor.cache5.DatabaseManager;
import com.belrenor.cache5.KeyLookupStore;
import com.belrenor.datastore.OfferParser;
import com.belrenor.sdk.api.AdError;

import org.json.JSONObject;

public final class AdResponseListener implements com.belrenor.deviceinfo.LoadListener {
    public final AdLoader2 loader;
    public final com.belrenor.adinfo.AdRequestInfo request;
    public final BatteryInfo listener;
    public final com.belrenor.stateconfig.StateConfig callback;

    public AdResponseListener(AdLoader2 loader, com.belrenor.adinfo.AdRequestInfo request, BatteryInfo listener, com.belrenor.stateconfig.StateConfig callback) {
        this.loader = loader;
        this.request = request;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onStart(int id) {
    }

    @Override
    public final void onFailure(int id, String str, AdError adError) {
        BatteryInfo batteryInfo = this.listener;
        if (batteryInfo != null) {
            batteryInfo.onLoadFailed(null, new com.belrenor.stats.KeyValuePair2(StringDecoder.decode(32320), str));
        }
    }

    @Override
    public final void onSuccess(int id, Object o) {
        com.belrenor.adextra.AdData adData = null;
        try {
            adData = OfferParser.parseOffer(this.request.title, (JSONObject) o, "", this.request.adType, false);
        } catch (Exception unused) {
        }
        if (adData != null) {
            // Unlike the cached path, which takes the expiry from the stored row, the expiry here
            // comes from the request.
            adData.expireTimeMillis = this.request.expireTime;
            this.loader.fillAdData(adData, this.request);
            com.belrenor.datastore.ReportManager reportManager = com.belrenor.datastore.ReportManager.getInstance();
            Context context = this.loader.context;
            String platform = this.request.platform;
            String slotId = this.request.slotId;
            String title = this.request.title;
            String response = o.toString();
            if (reportManager.recordStore == null) {
                reportManager.recordStore = KeyLookupStore.getInstance(DatabaseManager.getInstance(context.getApplicationContext()));
            }
            // The raw response is stored on the executor, so onAdLoaded below may fire before the
            // record is written.
            com.belrenor.thread.TaskExecutor.getInstance().execute(new com.belrenor.datastore.RecordValueUpdater(reportManager, platform, slotId, title, response));
            BatteryInfo batteryInfo = this.listener;
            if (batteryInfo != null) {
                batteryInfo.onAdLoaded(adData);
            }
            // Resource loading starts only after onAdLoaded, and it can still report a failure for
            // this same ad afterwards.
            this.loader.loadAdResources(adData, this.request, this.callback, this.listener);
            return;
        }
        BatteryInfo batteryInfo2 = this.listener;
        if (batteryInfo2 != null) {
            // The failure text is the response's own string form, or a decoded fallback when the
            // response is null.
            String failureMessage = o != null ? o.toString() : StringDecoder.decode(58687);
            batteryInfo2.onLoadFailed(null, new com.belrenor.stats.KeyValuePair2(StringDecoder.decode(32320), failureMessage));
        }
    }
}
