/*
 * Keeps the device advertising ID in a static field and in a preference cache.
 * requestAdvertisingIdIfNeeded queues one background lookup through the Play services client.
 * fetchAdvertisingId stores the result in memory and in preferences. getAdvertisingId answers from
 * memory, or else from the cached value.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.StringDecoder;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

public class AdvertisingIdHelper {
    public static String advertisingId = "";
    /**
     * Set before the lookup is queued and cleared when it ends, so further requests while a lookup
     * is pending do nothing.
     */
    public static volatile boolean isFetching;

    public static String getAdvertisingId() {
        if (TextUtils.isEmpty(advertisingId)) {
            // Until a lookup in this process has filled the field, the last stored ID is returned,
            // or an empty string if none was saved.
            return CachePreferences.getString(StringDecoder.decode(70500), StringDecoder.decode(70499), "");
        }
        Logger4.logInfo(StringDecoder.decode(70502), StringDecoder.decode(70501) + advertisingId);
        return advertisingId;
    }

    public static void saveAdvertisingId(String str) {
        if (!TextUtils.isEmpty(str)) {
            CachePreferences.putString(StringDecoder.decode(70500), StringDecoder.decode(70499), str, false);
        }
    }

    public static void fetchAdvertisingId() {
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(ServiceManager.getContext());
            if (advertisingIdInfo != null) {
                advertisingId = advertisingIdInfo.getId();
            }
        } catch (Throwable ignored) {
        }
        // Runs even after a failed lookup; an empty or null ID is not written, so an earlier
        // cached ID is kept.
        saveAdvertisingId(advertisingId);
        // Cleared only after the save, so a later request can start a new lookup while the field
        // is still empty.
        isFetching = false;
    }

    public static void requestAdvertisingIdIfNeeded() {
        if (TextUtils.isEmpty(advertisingId) && !isFetching) {
            isFetching = true;
            // The lookup blocks, so it runs off the calling thread.
            IoUtils.runOnExecutor(() -> fetchAdvertisingId());
        }
    }
}
