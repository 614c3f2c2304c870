/*
 * Fetches the device's advertising identifier through Google Play services and caches it in a
 * static field, so later calls skip the lookup. getAdvertisingId returns the cached value first.
 * If nothing is cached, it refuses to run on the main thread and otherwise makes a blocking query.
 * clearAdvertisingId resets the cache, so the next call queries again.
 */
package com.jalrilio.duanju.other;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.StringDecoder;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class GaidUtils {
    public static final String TAG = "GaidUtils";
    /**
     * Null means not yet fetched, so the next getAdvertisingId call queries Play services again.
     */
    public static String advertisingId; // 缓存的GAID

    /**
     * 获取Google Advertising ID (GAID)
     * 这个方法会同步获取GAID，应该在后台线程中调用
     */
    public static String getAdvertisingId(Context context) {
        String successPrefix = StringDecoder.d(9344);
        // 如果已经获取过，直接返回缓存的值
        if (advertisingId != null) {
            return advertisingId;
        }

        String logTag = StringDecoder.d(9345);
        // 检查当前线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e(logTag, StringDecoder.d(9346));
            return null;
        }

        try {
            // This call blocks. Each failure type caught below is only logged, which leaves the
            // cache unchanged and falls through to return null.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (adInfo != null) {
                advertisingId = adInfo.getId();
                boolean isLimitAdTracking = adInfo.isLimitAdTrackingEnabled();
                Log.d(logTag, successPrefix + advertisingId + StringDecoder.d(9347) + isLimitAdTracking);
                return advertisingId;
            }
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e(logTag, StringDecoder.d(9351) + e.getMessage());
        } catch (GooglePlayServicesRepairableException e) {
            Log.e(logTag, StringDecoder.d(9350) + e.getMessage());
        } catch (IOException e) {
            Log.e(logTag, StringDecoder.d(9349) + e.getMessage());
        } catch (Exception e) {
            // The catch-all means any other failure also ends in a null return rather than an
            // exception reaching the caller.
            Log.e(logTag, StringDecoder.d(9348) + e.getMessage());
        }

        // Reached when adInfo is null or any exception was caught.
        return null;
    }

    /**
     * 清除缓存的GAID
     */
    public static void clearAdvertisingId() {
        // The next getAdvertisingId call will query Play services again.
        advertisingId = null;
    }
}
