/*
 * Turns ad errors into report records sent through EventLogger, and routes dispatched error events
 * by event type and code. dispatchCallback picks a branch by comparing against decoded strings;
 * only one branch reaches onError, which reads its data from adController.
 */
package com.belrenor.errors;

import com.StringDecoder;
import com.belrenor.adcache.AdCacheManager;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.account.Account;
import com.belrenor.adextra.AdData;
import com.belrenor.cache.EventLogger;
import com.belrenor.device2.LogUtils2;
import com.belrenor.events.ReportRecord;
import com.belrenor.mapping.AdResponse2;
import com.belrenor.sdk.api.AdError;

public final class AdErrorReporter implements ErrorCallback{

    /**
     * Source of the report data and the current ad; when it is null, onError does nothing.
     */
    public Account adController;

    public void onError(AdError error) {
        if (adController != null){
            try {
                ReportRecord record = new ReportRecord("", null);
                record.appKey = StringDecoder.decode(24300);
                if (adController.reportData != null) {
                    record.fillFromData(adController.reportData);
                    // The slot's region is looked up by the report data's userId; a cache miss
                    // leaves pageName empty.
                    SlotConfig cachedAd = AdCacheManager.getInstance().getCachedAd(adController.reportData.userId);
                    record.pageName = cachedAd != null ? cachedAd.region : "";
                }
                // The error code and message are stored in carrier and countryCode; a null error
                // gives empty strings for both.
                record.carrier = error != null ? error.getCode() : "";
                record.countryCode = error != null ? error.getMessage() : "";
                record.languageCode = adController.ad != null ? adController.ad.title : "";
                // imageUrl is copied only when the ad is an AdData.
                if (adController.ad instanceof AdData){
                    record.timeZone = adController.ad.imageUrl;
                }
                // Any failure while building or dispatching the record is swallowed, so reporting
                // an error never throws to the caller.
                EventLogger.dispatchEvent(record);
            } catch (Throwable ignored) {
            }
        }
    }

    public static void dispatchCallback(ErrorCallback callback, String reportEventType, String errorCode, AdError error) {
        if (callback == null) {
            return;
        }
        try {
            // A null reportEventType throws here and is caught below, as is a failed cast when
            // callback is not an AdErrorReporter.
            if (reportEventType.equals(StringDecoder.decode(17046))) {
                if (!StringDecoder.decode(412).equals(errorCode)) {
                    if (StringDecoder.decode(11436).equals(errorCode)) {
                        // Only AdResponse2 errors carry a requestId, so other error types are not
                        // logged in this branch.
                        if (error instanceof AdResponse2) {
                            LogUtils2.logRequest(((AdResponse2) error).requestId,
                                    StringDecoder.decode(17046), StringDecoder.decode(11436), error.getErrorInfo());
                        }
                    } else if (StringDecoder.decode(2793).equals(errorCode)) {

                    }
                }
            } else if (reportEventType.equals(StringDecoder.decode(17045))) {
                ((AdErrorReporter) callback).onError(error);
            } else if (reportEventType.equals(StringDecoder.decode(2887))) {
                if (StringDecoder.decode(412).equals(errorCode)) {

                }
            }
        } catch (Throwable ignored) {
        }
    }
}
