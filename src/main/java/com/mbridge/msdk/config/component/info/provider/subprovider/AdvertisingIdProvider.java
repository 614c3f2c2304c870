/*
 * Reads the advertising ID and the limit-ad-tracking flag, keeps them in PreferenceCache, and
 * reports them in a map with encoded digests and a JSON of two secure settings. fetchAdInfo is the
 * blocking path. It loads the cached values first, asks Play Services (falling back to
 * AdvertisingIdHelper), reads the settings, then fills any blanks from the cache before setting
 * loaded. requestAdInfo runs the same work on the default thread pool, then saves the result and
 * invokes the callback. getCurrentInfoMap only reads the fields last written, with no lookup, so
 * its content depends on an earlier fetch.
 */
package com.mbridge.msdk.config.component.info.provider.subprovider;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.StringDecoder;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.mbridge.msdk.config.component.common.util.PreferenceCache;
import com.mbridge.msdk.config.component.info.provider.listener.MapCallback;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.foundation.tools.AdvertisingIdHelper;
import com.mbridge.msdk.foundation.tools.CodecUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AdvertisingIdProvider {
    /**
     * Volatile so the double-checked getInstance never hands out a partly built object to another
     * thread.
     */
    private static volatile AdvertisingIdProvider   instance;
    // 广告 ID 对象
    private String                                  advertisingId       = "";
    // 缓存的广告 ID 对象
    private String                                  cachedAdvertisingId = "";
    // 是否限制广告跟踪
    private int                                     limitAdTracking     = -1;
    // 缓存是否限制广告跟踪
    private int                                     cachedLimitAdTracking = -1;
    // Settings
    private String                                  settingsJson = "";
    // Settings
    private String                                  settingsDigest = "";
    // 是否已经加载过广告 ID 信息
    public AtomicBoolean loaded = new AtomicBoolean(false);

    /**
     * Private so the only instance is the one created by getInstance.
     */
    private AdvertisingIdProvider() {
    }

    // 保存广告信息
    private void saveAdInfo(String adId, int limitAd) {
        // An empty ID never overwrites what is stored, so a failed lookup keeps the previous
        // persisted value.
        if (TextUtils.isEmpty(adId)) return;
        Context context = SdkController.getInstance().getContext();
        // Skips the write when both values equal what loadCachedIds last read; the cached fields
        // are not refreshed here, so the comparison is always against the last load.
        if (adId.equals(cachedAdvertisingId) && limitAd == cachedLimitAdTracking) {
            return;
        }
        // Uses the same keys that loadCachedIds reads back.
        PreferenceCache.getInstance(context).putString(StringDecoder.decode(2516), adId);
        PreferenceCache.getInstance(context).putInt(StringDecoder.decode(49404), limitAd);
    }

    // 获取 AdvertisingIdProvider 实例
    public static AdvertisingIdProvider getInstance() {
        // Double-checked locking; the second null test stops two racing threads from each creating
        // an instance.
        if (instance == null) {
            synchronized (AdvertisingIdProvider.class) {
                if (instance == null) {
                    instance = new AdvertisingIdProvider();
                }
            }
        }
        return instance;
    }

    // 异步方式
    private void loadAndNotify(MapCallback callback) {
        Context context = SdkController.getInstance().getContext();
        try {
            // fetchAdInfo has already replaced blanks with cached values, so saveAdInfo receives
            // the resolved ID and limit flag.
            Map<String,Object> current = fetchAdInfo(context);
            saveAdInfo(advertisingId, limitAdTracking);
            // Runs on the pool thread. If saving or the callback throws, the error is only logged
            // and the callback is not called again.
            if (callback != null) callback.onResult(current);
        } catch (Throwable e) {
            LogUtil2.error(StringDecoder.decode(49405), e.getMessage());
        }
    }

    /**
     * True when the manufacturer matches a decoded name (ignoring case) or the device reports a
     * decoded system feature; true makes fetchAdInfo skip the settings read. With a null context
     * only the manufacturer is checked.
     */
    private boolean isSettingsBlocked(Context ctx) {
        String brand = Build.MANUFACTURER;
        boolean manufacturerMatches = StringDecoder.decode(41951).equalsIgnoreCase(brand);
        boolean hasFeature = false;
        if (ctx != null) {
            PackageManager pm = ctx.getPackageManager();
            hasFeature = pm.hasSystemFeature(StringDecoder.decode(41952));
        }
        return manufacturerMatches || hasFeature;
    }

    // 读取缓存的广告 id 和是否限制广告跟踪
    private void loadCachedIds() {
        Context context = SdkController.getInstance().getContext();
        // The defaults "" and -1 match the field defaults, so a missing entry reads as unknown.
        cachedAdvertisingId = PreferenceCache.getInstance(context).getString(StringDecoder.decode(2516),"");
        cachedLimitAdTracking = PreferenceCache.getInstance(context).getInt(StringDecoder.decode(49404), -1);
    }

    /**
     * The ID falls back from live, to cached, to "". The limit flag falls back from live, to
     * cached, to 0: live -1 with cached 1 gives "1", both -1 gives "0". The digest is "" for an
     * empty ID. The flag is stored as a String under key 49407, while fetchAdInfo puts an Integer
     * under 49404.
     */
    public Map<String,Object> getCurrentInfoMap() {
        Map<String,Object> current = new HashMap<>();
        String id = TextUtils.isEmpty(advertisingId) ? (TextUtils.isEmpty(cachedAdvertisingId) ? "" : cachedAdvertisingId) : advertisingId;
        int val = limitAdTracking;
        if (val == -1) {
            val = cachedLimitAdTracking;
            if (val == -1) val = 0;
        }
        current.put(StringDecoder.decode(2516), id);
        String idDigest = TextUtils.isEmpty(id) ? "" : CodecUtils.encode(id);
        current.put(StringDecoder.decode(49406), idDigest);
        String lt = String.valueOf(val);
        current.put(StringDecoder.decode(49407), lt);
        current.put(StringDecoder.decode(49408), settingsJson);
        current.put(StringDecoder.decode(49409), settingsDigest);
        return current;
    }

    // 同步方法
    public Map<String,Object> fetchAdInfo(Context context) {
        // A null context returns an empty map without touching any field or setting loaded.
        if (context == null) return new HashMap<>();
        try {
            // 先读取缓存
            loadCachedIds();
            try {
                // 获取广告信息
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                advertisingId = info.getId();
                limitAdTracking = info.isLimitAdTrackingEnabled() ? 1 : 0;
            } catch (Exception e) {
                try {
                    // Tried only when the Play Services call threw an Exception; an Error skips it
                    // and goes to the outer catch below.
                    AdvertisingIdHelper.AdInfo adInfo = new AdvertisingIdHelper().getAdvertisingIdInfo(context);
                    advertisingId = adInfo.getId();
                    limitAdTracking = adInfo.isLimitAdTrackingEnabled() ? 1 : 0;
                } catch (Exception es) {
                    LogUtil2.warn(StringDecoder.decode(49405), StringDecoder.decode(49410));
                }
            } catch (Throwable e) {
                LogUtil2.error(StringDecoder.decode(49405), e.getMessage());
            }

            // The JSON and digest fields are refreshed only when isSettingsBlocked is false;
            // otherwise they keep their earlier values.
            if (!isSettingsBlocked(context)) {
                JSONObject obj = new JSONObject();
                try {
                    // Uses the SDK controller's context, not the parameter; if that is null the
                    // call throws, the error is logged and the settings fields stay unchanged.
                    Context context1 = SdkController.getInstance().getContext();
                    ContentResolver resolver = context1.getContentResolver();
                    // getInt without a default throws when the setting is absent, so neither field
                    // is updated in that case.
                    int enable = Settings.Secure.getInt(resolver, StringDecoder.decode(6836));
                    String so = Settings.Secure.getString(resolver, StringDecoder.decode(6837));
                    obj.put(StringDecoder.decode(2512), enable);
                    obj.put(StringDecoder.decode(49411), so);
                    String json = obj.toString();
                    // Fields change only on success, so an earlier JSON and digest survive a
                    // failed read.
                    if (!TextUtils.isEmpty(json)) {
                        settingsJson = json;
                        settingsDigest = CodecUtils.encode(json);
                    }
                } catch (Throwable e) {
                    LogUtil2.error(StringDecoder.decode(49405), e.getMessage());
                }
            }
        } catch (Throwable e) {
            LogUtil2.error(StringDecoder.decode(49405), e.getMessage());
        }
        // Same fallback as getCurrentInfoMap, but written back into the fields so later reads and
        // saves see it. Example: advertisingId "" and cachedAdvertisingId "x" gives "x"; both
        // empty gives "". On later calls a failed lookup keeps the previous live value.
        advertisingId = TextUtils.isEmpty(advertisingId) ? (TextUtils.isEmpty(cachedAdvertisingId) ? "" : cachedAdvertisingId) : advertisingId;
        limitAdTracking = limitAdTracking == -1 ? (cachedLimitAdTracking == -1 ? 0 : cachedLimitAdTracking) : limitAdTracking;
        // Set even when every lookup failed, so it marks that a fetch finished, not that it
        // succeeded.
        loaded.set(true);
        Map<String, Object> current = new HashMap<>();
        current.put(StringDecoder.decode(2516), advertisingId);
        // Encoded even when the ID is empty, unlike getCurrentInfoMap, which stores "" in that
        // case.
        String idDigest = CodecUtils.encode(advertisingId);
        current.put(StringDecoder.decode(49406), idDigest);
        current.put(StringDecoder.decode(49404), limitAdTracking);
        current.put(StringDecoder.decode(49408), settingsJson);
        current.put(StringDecoder.decode(49409), settingsDigest);
        return current;
    }

    /**
     * Returns at once; the callback fires later on a pool thread.
     */
    public void requestAdInfo(MapCallback callback) {
        ThreadPoolManager.getDefaultPool().execute(()-> loadAndNotify(callback));
    }
}
