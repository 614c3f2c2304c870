/*
 * Collects device, app and network attributes for the SDK and keeps each in a static field, so
 * many of them are read from the platform once per process and then served from memory. Most
 * getters first check SdkCore.isBlocked with a per-attribute key and AdIdProvider.isAllowed, and
 * return "", -1 or 0 when either check refuses. Values a host passes in through applyBundleInfo
 * land in deviceInfo and appInfo, and the user agent, android id, gaid and IP lookups prefer those
 * values over a platform read. Identifiers are persisted through PrefsStore under one shared store
 * name so later processes reuse them, and initDeviceUpId combines them into a hashed client token.
 * Lazy fields use double-checked locking with one lock object per value.
 */
package com.belrenor.device2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.StringDecoder;
import com.belrenor.loader.AgentInfo;
import com.belrenor.bridge.BundleMapper;
import com.belrenor.cache.CacheEntry;
import com.belrenor.cache4.CacheManager;
import com.belrenor.cache.VersionFetchTask;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.core.AppConstants;
import com.belrenor.core.DeviceState;
import com.belrenor.core.SdkCore;
import com.belrenor.cache.EventLogger;
import com.belrenor.provider.AdIdProvider;
import com.belrenor.params.AdParams2;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.events.ReportRecord;
import com.belrenor.sdk.core.bridge.entity.AppInfoEntity;
import com.belrenor.sdk.core.bridge.entity.DeviceInfoEntity;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.model2.BuilderHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;

import evbelor.vfito.NumberText;

/**
 * Holds only static state and static methods; the class is abstract and its constructor does
 * nothing.
 */
public abstract class DeviceUtils2 {

    static {
        // The new instance is thrown away, so the only effect is that JSONObject is loaded and
        // initialised together with this class.
        new JSONObject();
    }

    /**
     * Filled and returned by getSignatureDigestAlt, not by getSignatureDigest; once it is
     * non-empty it is returned without hashing again.
     */
    public static volatile String signatureDigest;
    /**
     * Filled and returned by getSignatureDigest; the field names and method names are crossed, so
     * a change to one method touches the other field.
     */
    public static volatile String signatureDigestAlt;
    /**
     * Result of SystemProbe.probe, computed under probeLock; null means it has not been computed
     * yet.
     */
    public static volatile String probeInfo;
    /**
     * Either the decoded positive or negative marker, or "" when the check threw; null means not
     * computed yet.
     */
    public static volatile String fileCheckFlag;
    /**
     * Cached result of getPropertyContainsFlag; once set it is never recomputed, including the
     * negative marker.
     */
    public static volatile String propertyContainsFlag;
    public static volatile String propertyEqualsFlag;
    public static volatile String platformName;
    /**
     * These Build values, through board, are filled lazily by their getters without a lock; null
     * means not read yet, and a null Build value is stored as "".
     */
    public static String buildType;
    public static String buildTags;
    public static String buildUser;
    public static String radioVersion;
    public static String bootloader;
    public static String hardware;
    public static String buildHost;
    public static String codename;
    public static String incremental;
    public static String serial;
    public static String displayVersion;
    public static String systemChar;
    // The SIM operator's country and network codes, set by SdkCore.initDeviceState.
    public static String mcc;
    public static String mnc;
    public static String board;
    /**
     * Package info read with the signatures flag; after the first call it is never null, because a
     * failed read stores an empty PackageInfo.
     */
    public static volatile PackageInfo packageInfoFull;
    /**
     * Advertising id, loaded from PrefsStore or fetched by getGaid; it is only written while
     * gaidLock is held.
     */
    public static volatile String gaid;
    /**
     * Obtained once and reused; a null result from getSystemService is requested again on the next
     * getBatteryLevel call.
     */
    public static BatteryManager batteryManager;
    public static String installerPackage;
    /**
     * Created once by getDeviceParams; the same instance is returned to every caller and its
     * fields are overwritten on each call.
     */
    public static com.belrenor.adinfo.AdSize2 deviceParams;
    /**
     * String form of DisplayMetrics.density; an empty value causes the metrics to be read again.
     */
    public static String displayDensity;
    /**
     * Host-supplied device data; mergeDeviceAndAppInfo adopts the first non-null object as is and
     * later copies only selected non-empty fields into it.
     */
    public static DeviceInfoEntity deviceInfo;
    public static AppInfoEntity appInfo;
    /**
     * Persisted or read secure-settings id; "" is a cached "unavailable" result and is never
     * retried in this process.
     */
    public static volatile String secureSettingId;
    /**
     * 1 when the secure setting reads 0, 2 when it reads anything else, -1 when the read failed,
     * and 0 before any read.
     */
    public static int secureStateFlag;
    /**
     * This is set after the settings read, under secureStateLock, so the read is attempted at most
     * once per process, even if it fails.
     */
    public static volatile boolean secureStateChecked;
    public static volatile PackageInfo packageInfoBasic;
    /**
     * Android id cache; stays null while no handlers are registered, and becomes "" after a lookup
     * that found nothing.
     */
    public static volatile String androidIdCache;
    public static String runtimeTypeCache = "";
    /**
     * Starts null; getUserAgent reads PrefsStore only while this is null, so an empty string
     * loaded once is not reloaded.
     */
    public static volatile String userAgent = null;
    /**
     * Set before WebSettings is queried, so the query runs at most once per process even if it
     * throws.
     */
    public static volatile boolean userAgentRequested = false;
    public static String osName = "";
    public static String osVersionName = "";
    public static String packageNameCache = "";
    public static String versionNameCache = "";
    /**
     * 0 means not read yet, so an app whose version code is 0 is read again on every call.
     */
    public static int versionCodeCache = 0;
    public static String languageCache = "";
    public static String timezoneCache = "";
    /**
     * null means not read yet; "" is stored after a failed read so the lookup is not repeated.
     */
    public static String appVersionCache = null;
    public static String regionCache = "";
    public static String resolutionCache = "";
    /**
     * null means not resolved; "" is stored after a failed or empty lookup and is then returned
     * for the rest of the process.
     */
    public static volatile String ipv4Cache = null;
    public static volatile String ipv6Cache = null;
    /**
     * -1 means unread; a read that throws leaves it at -1, so the next call tries again.
     */
    public static volatile int secureSettingCache = -1;
    public static volatile double batteryLevelCache = 0.0;
    /**
     * Same scheme as secureSettingCache: 2 only when the global setting is exactly 1, otherwise 1,
     * and -1 until a read succeeds.
     */
    public static volatile int globalSettingCache = -1;
    /**
     * -999 is the unread sentinel; -1 is a cached failure and is not retried.
     */
    public static volatile int simStateCache = -999;
    /**
     * These three flags use -1 for not computed; getDeviceParams sets them to 0 before a
     * reflective attempt, so a failure is not retried.
     */
    public static volatile int permissionFlagCache = -1;
    public static volatile int classPresentFlag = -1;
    public static volatile int integerFieldCache = -1;
    public static volatile int methodIntCache = -1;
    /**
     * One lock per lazily computed value, so a slow lookup such as the two-second advertising id
     * wait blocks only callers of that value.
     */
    public static final Object appVersionLock = new Object();
    public static final Object aidLock = new Object();
    public static final Object userAgentLock = new Object();
    public static final Object upIdLock = new Object();
    public static final Object gaidLock = new Object();
    public static final Object secureIdLock = new Object();
    public static final Object secureStateLock = new Object();
    public static final Object packageLock = new Object();
    public static final Object ipv4Lock = new Object();
    public static final Object ipv6Lock = new Object();
    public static final Object packageInfoLock = new Object();
    public static final Object probeLock = new Object();
    public static final Object fileCheckLock = new Object();
    public static final Object propertyContainsLock = new Object();
    public static final Object propertyEqualsLock = new Object();
    public static final Object deviceParamsLock = new Object();

    public DeviceUtils2() {
    }

    /**
     * Prefers the id held by SdkCore; when it is empty, falls back to the sdkClass of the current
     * config, and returns null when there is no config.
     */
    public static String getSdkDeviceId() {
        String sdktok = SdkCore.getInstance().deviceId;
        if (!TextUtils.isEmpty(sdktok)) {
            return sdktok;
        }
        AdConfig2 config = ConfigManager.getInstance().getConfig();
        return config != null ? config.sdkClass : null;
    }

    /**
     * Returns "" whenever the consent check refuses or throws, without touching the cache. When
     * allowed, the persisted advertising id is loaded once; a null from PrefsStore leaves gaid
     * null, so the store is read again next time, while an empty string is kept.
     */
    public static String getGaidFromCache() {
        try {
            if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed()) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }

        // Double-checked locking: the volatile field makes a value written inside the lock visible
        // to callers that skip the lock.
        if (gaid == null) {
            synchronized (gaidLock) {
                if (gaid == null) {
                    // The store name decoded here is the one every persisted identifier in this
                    // class uses; only the key differs per value.
                    gaid = PrefsStore.getString(SdkCore.getInstance().appContext, StringDecoder.decode(16943),
                            StringDecoder.decode(81736));
                }
            }
        }
        return gaid;
    }

    /**
     * Lookup order is the persisted value, then Settings.Secure. A non-empty settings value is
     * written back to PrefsStore, so later processes skip the settings read. Every failure path
     * leaves "", and because the field is then non-null the lookup is not repeated in this
     * process.
     */
    public static String getSecureSettingId() {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6331))) {
            return "";
        }
        if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed()) {
            return "";
        }
        if (secureSettingId == null) {
            synchronized (secureIdLock) {
                if (secureSettingId == null) {
                    secureSettingId = PrefsStore.getString(SdkCore.getInstance().appContext,
                            StringDecoder.decode(16943), StringDecoder.decode(81734));
                    // An empty persisted value, not only a missing one, triggers the settings
                    // read.
                    if (TextUtils.isEmpty(secureSettingId)) {
                        try {
                            secureSettingId = Settings.Secure.getString(
                                    SdkCore.getInstance().appContext.getContentResolver(), StringDecoder.decode(6837));
                            if (!TextUtils.isEmpty(secureSettingId)) {
                                PrefsStore.putString(SdkCore.getInstance().appContext, StringDecoder.decode(16943),
                                        StringDecoder.decode(81734), secureSettingId);
                            } else {
                                secureSettingId = "";
                            }
                        } catch (Throwable e) {
                            // The catch and the finally both turn a null into "", so a thrown read
                            // never leaves the field null and the method never returns null.
                            if (secureSettingId == null) {
                                secureSettingId = "";
                            }
                        } finally {
                            if (secureSettingId == null) {
                                secureSettingId = "";
                            }
                        }
                    }
                }
            }
        }
        return secureSettingId;
    }

    /**
     * Runs only while SdkCore has no client token, and holds upIdLock so that two callers cannot
     * mint different tokens. A host-supplied upId is stored as the token unhashed. Otherwise the
     * first non-empty value from this chain is hashed with EncodeUtils.hash: the handlers' unique
     * id, the advertising id, the secure-settings id, the android id, and finally a random UUID.
     * For example, on the main thread getGaid returns "", so with no handlers and a blocked secure
     * id the token is the hash of a fresh UUID.
     */
    public static void initDeviceUpId(Context context) {
        synchronized (upIdLock) {
            if (TextUtils.isEmpty(SdkCore.getInstance().getClientToken())) {
                DeviceInfoEntity info = deviceInfo;
                if (info != null) {
                    String id = info.getUpId();
                    if (!TextUtils.isEmpty(id)) {
                        SdkCore sysCore = SdkCore.getInstance();
                        PrefsStore.putString(sysCore.appContext, StringDecoder.decode(16943),
                                StringDecoder.decode(65612), id);
                        sysCore.clientToken = id;
                        return;
                    }
                }
                String devceId = "";
                AdParams2 handlers = SdkCore.getInstance().getHandlers();
                if (handlers != null) {
                    devceId = handlers.getUniqueId(context);
                }
                if (TextUtils.isEmpty(devceId)) {
                    devceId = getGaid(context);
                }
                // An advertising id that matches the decoded pattern is treated like an empty one
                // and replaced by the secure-settings id.
                if (TextUtils.isEmpty(devceId) || Pattern.matches(
                        StringDecoder.decode(77594), devceId)) {
                    devceId = getSecureSettingId();
                }
                if (TextUtils.isEmpty(devceId)) {
                    devceId = getAid(context);
                }
                if (TextUtils.isEmpty(devceId)) {
                    devceId = UUID.randomUUID().toString();
                }
                SdkCore sysCore = SdkCore.getInstance();
                // The token is persisted before it is assigned in memory, so a later process reads
                // the same value from PrefsStore.
                String token = EncodeUtils.hash(devceId);
                PrefsStore.putString(sysCore.appContext, StringDecoder.decode(16943), StringDecoder.decode(65612),
                        token);
                sysCore.clientToken = token;
                SdkCore.getInstance().getClientToken();
                String ch = StringDecoder.decode(5286);
                String ts = String.valueOf(System.currentTimeMillis());
                // The report record's fields carry unrelated data: carrier holds a decoded
                // constant and languageCode holds the current time in milliseconds as a string.
                ReportRecord record = new ReportRecord(null, null);
                record.appKey = StringDecoder.decode(81733);
                record.appPackage = "";
                record.carrier = ch;
                record.countryCode = "";
                record.languageCode = ts;
                EventLogger.dispatchEvent(record);
            }
        }
    }

    /**
     * True when consent is refused, when the config is not online (online != 1), or when the
     * decoded key is blocked. Every Build getter below returns "" in that case.
     */
    public static boolean isRestricted() {
        if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed()) {
            return true;
        } else {
            return ConfigManager.getInstance().getConfig().online != 1 || SdkCore.getInstance()
                    .isBlocked(StringDecoder.decode(77590));
        }
    }

    /**
     * The first call adopts the passed objects by reference. Later calls copy only userAgent,
     * oaid, ssid, imei, imsi and mac, and only when the new value is non-empty, so existing values
     * are never cleared. The four mediation fields of appInfo, by contrast, are copied without a
     * check, so null or empty values overwrite what was there. Passing null while the current
     * value is null leaves it null.
     */
    public static void mergeDeviceAndAppInfo(DeviceInfoEntity newDeviceInfo, AppInfoEntity newAppInfo) {
        if (deviceInfo != null) {
            if (newDeviceInfo != null) {
                String v = newDeviceInfo.getUserAgent();
                if (!TextUtils.isEmpty(v)) {
                    deviceInfo.setUserAgent(v);
                }
                v = newDeviceInfo.getOaid();
                if (!TextUtils.isEmpty(v)) {
                    deviceInfo.setOaid(v);
                }
                v = newDeviceInfo.getSsid();
                if (!TextUtils.isEmpty(v)) {
                    deviceInfo.setSsid(v);
                }
                v = newDeviceInfo.getImei();
                if (!TextUtils.isEmpty(v)) {
                    deviceInfo.setImei(v);
                }
                v = newDeviceInfo.getImsi();
                if (!TextUtils.isEmpty(v)) {
                    deviceInfo.setImsi(v);
                }
                v = newDeviceInfo.getMac();
                if (!TextUtils.isEmpty(v)) {
                    deviceInfo.setMac(v);
                }
            }
        } else {
            deviceInfo = newDeviceInfo;
        }

        if (appInfo != null) {
            if (newAppInfo != null) {
                appInfo.setMediationPlatform(newAppInfo.getMediationPlatform());
                appInfo.setMediationVersion(newAppInfo.getMediationVersion());
                appInfo.setMediationAppId(newAppInfo.getMediationAppId());
                appInfo.setMediationAppKey(newAppInfo.getMediationAppKey());
            }
        } else {
            appInfo = newAppInfo;
        }

    }

    /**
     * Reads the device and app bundles by decoded keys and converts them with BundleMapper. A
     * value that is not a Bundle becomes null, which mergeDeviceAndAppInfo ignores. Any throwable
     * is swallowed, so a bad map leaves the stored info untouched.
     */
    public static void applyBundleInfo(AbstractMap activityParam) {
        try {
            if (activityParam != null && !activityParam.isEmpty()) {
                Object deviceBundle = activityParam.get(StringDecoder.decode(44139));
                Object appBundle = activityParam.get(StringDecoder.decode(44140));
                DeviceInfoEntity dieInfo = null;
                if (deviceBundle instanceof Bundle) {
                    dieInfo = (DeviceInfoEntity) BundleMapper.toInfoEntity((Bundle) deviceBundle,
                            DeviceInfoEntity.class);
                }
                AppInfoEntity aieInfo = null;
                if (appBundle instanceof Bundle) {
                    aieInfo = (AppInfoEntity) BundleMapper
                            .toInfoEntity((Bundle) appBundle, AppInfoEntity.class);
                }
                mergeDeviceAndAppInfo(dieInfo, aieInfo);
            }
        } catch (Throwable e) {
            return;
        }
    }

    /**
     * When consent is refused it returns -1 and caches nothing. Otherwise the secure setting is
     * read at most once per process under secureStateLock, and the flag is returned from then on.
     */
    public static int getSecureSettingState() {
        if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed()) {
            return -1;
        }
        // The unlocked test on secureStateChecked lets callers skip the lock once the single read
        // has happened.
        if (secureStateFlag <= 0 && !secureStateChecked) {
            synchronized (secureStateLock) {
                if (!secureStateChecked) {
                    try {
                        secureStateFlag = (Settings.Secure.getInt(SdkCore.getInstance().appContext.getContentResolver(),
                                StringDecoder.decode(
                                        6836)) == 0) ? 1 : 2;// 1=disable,2=enable
                    } catch (Throwable e) {
                        secureStateFlag = -1;
                    }
                    secureStateChecked = true;
                }
            }
        }
        return secureStateFlag;
    }

    /**
     * Hashes the first signing certificate with the algorithm named by CryptoUtil.decode and
     * renders each digest byte as two uppercase hex digits followed by a decoded separator. The
     * result is cached in signatureDigestAlt. A missing PackageInfo, empty signatures or any
     * exception gives "", which is not cached, so the next call tries again.
     */
    public static String getSignatureDigest(Context context) {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6265))) {
            return "";
        }
        if (!TextUtils.isEmpty(signatureDigestAlt)) {
            return signatureDigestAlt;
        }

        try {
            PackageInfo packageInfo = getPackageInfoFull(context);
            if (packageInfo != null && packageInfo.signatures != null
                    && packageInfo.signatures.length > 0) {
                Signature signature = packageInfo.signatures[0];
                if (signature != null) {
                    byte[] cert = signature.toByteArray();
                    MessageDigest m = MessageDigest.getInstance(CryptoUtil.decode(StringDecoder.decode(77591)));
                    byte[] dig = m.digest(cert);
                    StringBuilder hexString = new StringBuilder();
                    String sv = StringDecoder.decode(1126);
                    for (byte b : dig) {
                        int tmp = b;

                        // Masking with 0xFF and OR-ing 0x100 forces three hex digits, and
                        // substring(1, 3) keeps the last two, so leading zeros survive: byte 5
                        // becomes 0x105, "105", then "05"; byte -17 becomes 0x1EF, "1ef", then
                        // "EF".
                        hexString.append(Integer.toHexString(0x00FF & tmp | 0x100).substring(1, 3)
                                .toUpperCase());
                        hexString.append(sv);
                    }
                    // Cutting off the final character removes the separator that was appended
                    // after the last byte.
                    signatureDigestAlt = hexString.substring(0, hexString.length() - 1);
                    return signatureDigestAlt;
                }
            }
        } catch (Throwable e) {
            ;
        }

        return "";
    }

    /**
     * Same certificate hashing as getSignatureDigest, but with the algorithm decoded from a
     * different key, and the result is cached in signatureDigest.
     */
    public static String getSignatureDigestAlt(Context context) {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6266))) {
            return "";
        }
        if (!TextUtils.isEmpty(signatureDigest)) {
            return signatureDigest;
        }

        try {
            PackageInfo packageInfo = getPackageInfoFull(context);
            if (packageInfo != null && packageInfo.signatures != null
                    && packageInfo.signatures.length > 0) {
                Signature signature = packageInfo.signatures[0];
                if (signature != null) {
                    byte[] cert = signature.toByteArray();
                    MessageDigest m = MessageDigest.getInstance(CryptoUtil.decode(StringDecoder.decode(77589)));
                    byte[] dig = m.digest(cert);
                    StringBuilder hexString = new StringBuilder();
                    String sv = StringDecoder.decode(1126);
                    for (byte b : dig) {
                        int tmp = b;

                        hexString.append(Integer.toHexString(0x00FF & tmp | 0x100).substring(1, 3)
                                .toUpperCase());
                        hexString.append(sv);
                    }
                    signatureDigest = hexString.substring(0, hexString.length() - 1);
                    return signatureDigest;
                }
            }
        } catch (Throwable e) {
            ;
        }

        return "";
    }

    /**
     * Flag 64 asks the package manager for signatures. A failed read caches an empty PackageInfo,
     * whose signatures field is null, so the digest methods return "" and the package manager is
     * not asked again.
     */
    public static PackageInfo getPackageInfoFull(Context context) {
        if (packageInfoFull == null) {
            synchronized (packageInfoLock) {
                if (packageInfoFull == null) {
                    try {
                        packageInfoFull = context.getPackageManager()
                                .getPackageInfo(context.getPackageName(),
                                        64);// PackageManager.GET_SIGNATURES
                    } catch (Throwable e) {
                        packageInfoFull = new PackageInfo();
                    } finally {
                        if (packageInfoFull == null) {
                            packageInfoFull = new PackageInfo();
                        }

                    }
                }
            }
        }
        return packageInfoFull;
    }

    /**
     * Reads BatteryManager property 4 (capacity in percent) and divides by 100, so 87 becomes
     * 0.87. A reading of 0 leaves the cache at 0.0, which counts as unread, so the value is read
     * again next time. Exceptions are swallowed and the current cache is returned.
     */
    public static double getBatteryLevel(Context context) {
        try {
            if (isFeatureDisabled(StringDecoder.decode(6303))) {
                return 0;
            }
            if (batteryLevelCache != 0.0) {
                return batteryLevelCache;
            }
            if (batteryManager == null) {
                batteryManager = (BatteryManager) context
                        .getSystemService(StringDecoder.decode(64118));
            }
            if (batteryManager != null) {
                batteryLevelCache =
                        (double) batteryManager.getIntProperty(4) / 100;//BatteryManager.BATTERY_PROPERTY_CAPACITY
            }
        } catch (Throwable e) {
            ;
        }
        return batteryLevelCache;
    }

    /**
     * Maps SIM_STATE_READY to 2, SIM_STATE_ABSENT to 1, and every other state, a missing
     * TelephonyManager or an exception to -1. Every outcome is cached, including -1. A blocked key
     * or an offline config returns -1 without caching.
     */
    public static int getSimState(Context context) {
        try {
            if (isFeatureDisabled(StringDecoder.decode(6349)) || ConfigManager.getInstance()
                    .getConfig().online != 1) {
                return -1;
            }
            if (simStateCache != -999) {
                return simStateCache;
            } else {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(StringDecoder.decode(495));
                if (tm != null) {
                    if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                        simStateCache = 2;
                    } else if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                        simStateCache = 1;
                    } else {
                        simStateCache = -1;
                    }
                } else {
                    simStateCache = -1;
                }
            }
        } catch (Throwable e) {
            simStateCache = -1;
        }

        return simStateCache;
    }

    /**
     * Reads the secure setting with default 0, so a missing setting maps to 1, the same as an
     * explicit 0. Any non-zero value maps to 2.
     */
    public static int getSecureSettingFlag(Context context) {
        try {
            if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6352))) {
                return -1;
            }
            if (secureSettingCache != -1) {
                return secureSettingCache;
            }
            if (Settings.Secure.getInt(context.getContentResolver(),
                    StringDecoder.decode(54779),
                    0) == 0) {
                secureSettingCache = 1;// 0=disable,
            } else {
                secureSettingCache = 2;// 1=enable,
            }
        } catch (Throwable e) {
            ;
        }
        return secureSettingCache;
    }

    /**
     * Only an exact 1 maps to 2. A missing setting (default 0) or any other value maps to 1.
     */
    public static int getGlobalSettingFlag(Context context) {
        try {
            if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6350))) {
                return -1;
            }
            if (globalSettingCache != -1) {
                return globalSettingCache;
            }
            if (Settings.Global
                    .getInt(context.getContentResolver(), StringDecoder.decode(
                            11807),
                            0) == 1) {
                globalSettingCache = 2;// 1=enable
            } else {
                globalSettingCache = 1;// 0=disable
            }
        } catch (Throwable e) {
            ;
        }
        return globalSettingCache;
    }

    /**
     * Reads the versionName of the package named by the decoded key, not of the calling app, and
     * stores "" on failure. It fills the same field as getAppVersionName, so whichever runs first
     * decides the value.
     */
    public static void initAppVersion(Context context) {
        SdkCore.getInstance();
        if (appVersionCache == null) {
            synchronized (appVersionLock) {
                if (appVersionCache == null) {
                    try {
                        appVersionCache = context.getPackageManager().getPackageInfo(
                                StringDecoder.decode(142), 0).versionName;
                    } catch (Throwable e) {
                        ;
                    } finally {
                        if (appVersionCache == null) {
                            appVersionCache = "";
                        }
                    }
                }
            }
        }
    }

    /**
     * Pairs three AppConstants tags with decoded values and schedules a VersionFetchTask for them
     * unless the decoded key is blocked. A negative DeviceState.startDelay is clamped to 0.
     */
    public static void sendStartupEvents() {
        ArrayList list = new ArrayList();
        list.add(new CacheEntry(AppConstants.sdkTag, StringDecoder.decode(81730)));
        list.add(new CacheEntry(AppConstants.sdkLogTag, StringDecoder.decode(81731)));
        list.add(new CacheEntry(AppConstants.sdkConfig, StringDecoder.decode(81732)));
        CacheManager cacheManager = CacheManager.getInstance();
        if (!SdkCore.getInstance().isBlocked(StringDecoder.decode(24100)) && list.size() > 0) {
            TaskExecutor.getInstance().schedule(new VersionFetchTask(cacheManager, list),
                    Math.max(0L, DeviceState.startDelay), 2);
        }
    }


    /**
     * Same lookup and cache as initAppVersion, but it returns the value and catches only
     * Exception, not Error.
     */
    public static String getAppVersionName(Context context) {
        if (appVersionCache == null) {
            synchronized (appVersionLock) {
                if (appVersionCache == null) {
                    SdkCore.getInstance();
                    try {
                        appVersionCache = context.getPackageManager().getPackageInfo(
                                StringDecoder.decode(142), 0).versionName;
                        if (appVersionCache == null) {
                            appVersionCache = "";
                        }
                    } catch (Exception e) {
                        appVersionCache = "";
                    }
                }
            }
        }
        return appVersionCache;
    }

    /**
     * This pattern holds for all the Build getters below: a restricted state returns "" without
     * reading, the Build field is cached on first read, and a value equal to the decoded sentinel
     * is returned as "" while the sentinel itself stays cached, so the comparison repeats on every
     * call.
     */
    public static String getBoard() {
        if (isRestricted()) {
            return "";
        }
        if (board == null) {
            try {
                board = Build.BOARD;
            } catch (Throwable e) {
                board = "";
            }
        }
        if (board == null) {
            board = "";
        } else if (StringDecoder.decode(
                1094).equals(board)) {
            return "";
        }
        return board;
    }

    /**
     * A null context falls back to the SDK's application context. The installer is looked up again
     * while the cache is empty, so a null result from getInstallerPackageName is returned as null
     * and requested again next call.
     */
    public static String getInstallerPackage(Context context) {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6318))) {
            return "";
        }
        if (context == null) {
            context = SdkCore.getInstance().appContext;
        }
        try {
            if (TextUtils.isEmpty(installerPackage)) {
                installerPackage =
                        context.getPackageManager().getInstallerPackageName(getPackageName(context));
            }
        } catch (Throwable e) {
            return "";
        }
        return installerPackage;
    }

    /**
     * Computed once under probeLock unless the feature key is blocked or consent is refused; in
     * that case "" is returned and the cache is left alone.
     */
    public static String getProbeInfo() {
        if (isFeatureDisabled(StringDecoder.decode(6267))) {
            return "";
        }
        if (probeInfo == null) {
            synchronized (probeLock) {
                if (probeInfo == null) {
                    probeInfo = SystemProbe.probe();
                }
            }
        }
        return probeInfo;
    }

    /**
     * Sets the positive marker when any of the first 18 SystemProbe paths exists or Build.TAGS
     * contains the decoded marker, and the negative marker otherwise. Any throwable stores "",
     * which is cached like the other outcomes.
     */
    public static String getFileCheckFlag() {
        if (isFeatureDisabled(StringDecoder.decode(6297))) {
            return "";
        }
        if (fileCheckFlag == null) {
            synchronized (fileCheckLock) {
                if (fileCheckFlag == null) {
                    try {
                        // any of the probe paths existing, or a marker in the build tags, sets the flag
                        String[] places = SystemProbe.paths;
                        boolean exists = false;

                        // The bound is fixed at 18, so SystemProbe.paths needs at least 18
                        // entries; a shorter array throws, which is caught and stores "".
                        for (int i = 0; i < 18; i++) {
                            String where = places[i];
                            if (new File(where).exists()) {
                                exists = true;
                                break;
                            }
                        }
                        // This local shadows the static buildTags field, so the check neither
                        // reads nor fills the cache that getBuildTags uses.
                        String buildTags = Build.TAGS;
                        if ((buildTags != null && buildTags.contains(StringDecoder.decode(19795))) ||
                                exists) {
                            fileCheckFlag = StringDecoder.decode(21);
                        } else {
                            fileCheckFlag = StringDecoder.decode(1843);
                        }
                    } catch (Throwable e) {
                        fileCheckFlag = "";
                    }
                }
            }
        }
        return fileCheckFlag;
    }

    /**
     * No block or consent check here. The result of SystemProbe.query for the decoded key is
     * positive when it contains the decoded marker; null or empty results give the negative
     * marker. Either result is cached for the process.
     */
    public static String getPropertyContainsFlag(Context context) {
        if (propertyContainsFlag == null) {
            synchronized (propertyContainsLock) {
                if (propertyContainsFlag == null) {
                    String flag = SystemProbe.query(context,
                            StringDecoder.decode(81654));
                    if (flag != null && !TextUtils.isEmpty(flag) && flag.contains(
                            StringDecoder.decode(11508))) {
                        propertyContainsFlag = StringDecoder.decode(21);
                    } else {
                        propertyContainsFlag = StringDecoder.decode(1843);
                    }
                }
            }
        }
        return propertyContainsFlag;
    }

    /**
     * Positive only when the queried value equals the positive marker exactly; null, empty or any
     * other value gives the negative marker. The result is cached for the process.
     */
    public static String getPropertyEqualsFlag(Context context) {
        if (propertyEqualsFlag == null) {
            synchronized (propertyEqualsLock) {
                if (propertyEqualsFlag == null) {
                    String flag = SystemProbe.query(context,
                            StringDecoder.decode(81655));
                    if (StringDecoder.decode(21).equals(flag)) {
                        propertyEqualsFlag = StringDecoder.decode(21);
                    } else {
                        propertyEqualsFlag = StringDecoder.decode(1843);
                    }
                }
            }
        }
        return propertyEqualsFlag;
    }

    /**
     * Build.SERIAL read and cached under the same rules as getBoard.
     */
    public static String getSerial() {
        if (isRestricted()) {
            return "";
        }
        if (serial == null) {
            try {
                serial = Build.SERIAL;
            } catch (Throwable e) {
                serial = "";
            }
        }
        if (serial == null) {
            serial = "";
        } else if (StringDecoder.decode(
                1094).equals(serial)) {
            return "";
        }
        return serial;
    }

    /**
     * Build.VERSION.CODENAME, same restriction, cache and sentinel handling as getBoard.
     */
    public static String getCodename() {
        if (isRestricted()) {
            return "";
        }
        if (codename == null) {
            try {
                codename = Build.VERSION.CODENAME;
            } catch (Throwable e) {
                codename = "";
            }
        }
        if (codename == null) {
            codename = "";
        } else if (StringDecoder.decode(1094)
                .equals(codename)) {
            return "";
        }
        return codename;
    }

    /**
     * Build.DISPLAY, handled like getBoard.
     */
    public static String getDisplayVersion() {
        if (isRestricted()) {
            return "";
        }
        if (displayVersion == null) {
            try {
                displayVersion = Build.DISPLAY;
            } catch (Throwable e) {
                displayVersion = "";
            }
        }
        if (displayVersion == null) {
            displayVersion = "";
        } else if (StringDecoder.decode(1094)
                .equals(displayVersion)) {
            return "";
        }
        return displayVersion;
    }

    /**
     * Build.HARDWARE, handled like getBoard.
     */
    public static String getHardware() {
        if (isRestricted()) {
            return "";
        }
        if (hardware == null) {
            try {
                hardware = Build.HARDWARE;
            } catch (Throwable e) {
                hardware = "";
            }
        }
        if (hardware == null) {
            hardware = "";
        } else if (StringDecoder.decode(1094)
                .equals(hardware)) {
            return "";
        }
        return hardware;
    }

    /**
     * Build.VERSION.INCREMENTAL, handled like getBoard.
     */
    public static String getIncremental() {
        if (isRestricted()) {
            return "";
        }
        if (incremental == null) {
            try {
                incremental = Build.VERSION.INCREMENTAL;
            } catch (Throwable e) {
                incremental = "";
            }
        }
        if (incremental == null) {
            incremental = "";
        } else if (StringDecoder.decode(1094)
                .equals(incremental)) {
            return "";
        }
        return incremental;
    }

    /**
     * Build.BOOTLOADER, handled like getBoard.
     */
    public static String getBootloader() {
        if (isRestricted()) {
            return "";
        }
        if (bootloader == null) {
            try {
                bootloader = Build.BOOTLOADER;
            } catch (Throwable e) {
                bootloader = "";
            }
        }
        if (bootloader == null) {
            bootloader = "";
        } else if (StringDecoder.decode(1094)
                .equals(bootloader)) {
            return "";
        }
        return bootloader;
    }

    /**
     * Build.HOST, handled like getBoard.
     */
    public static String getBuildHost() {
        if (isRestricted()) {
            return "";
        }
        if (buildHost == null) {
            try {
                buildHost = Build.HOST;
            } catch (Throwable e) {
                buildHost = "";
            }
        }
        if (buildHost == null) {
            buildHost = "";
        } else if (StringDecoder.decode(1094)
                .equals(buildHost)) {
            return "";
        }
        return buildHost;
    }

    /**
     * Unlike the other Build getters, an empty cached value triggers a new read. A throw leaves
     * the field as it was, and the null check below then turns it into "".
     */
    public static String getBuildTags() {
        if (isRestricted()) {
            return "";
        }
        if (TextUtils.isEmpty(buildTags)) {
            try {
                buildTags = Build.TAGS;
            } catch (Throwable e) {
            }
        }
        if (buildTags == null) {
            buildTags = "";
        } else if (StringDecoder.decode(1094)
                .equals(buildTags)) {
            return "";
        }
        return buildTags;
    }

    /**
     * Build.USER, handled like getBoard.
     */
    public static String getBuildUser() {
        if (isRestricted()) {
            return "";
        }
        if (buildUser == null) {
            try {
                buildUser = Build.USER;
            } catch (Throwable e) {
                buildUser = "";
            }
        }
        if (buildUser == null) {
            buildUser = "";
        } else if (StringDecoder.decode(1094)
                .equals(buildUser)) {
            return "";
        }
        return buildUser;
    }

    /**
     * Build.TYPE; a throw leaves the field null, and the following check stores "".
     */
    public static String getBuildType() {
        if (isRestricted()) {
            return "";
        }
        if (buildType == null) {
            try {
                buildType = Build.TYPE;
            } catch (Throwable e) {
            }
        }
        if (buildType == null) {
            buildType = "";
        } else if (StringDecoder.decode(1094)
                .equals(buildType)) {
            return "";
        }
        return buildType;
    }

    /**
     * Build.RADIO, handled like getBoard.
     */
    public static String getRadioVersion() {
        if (isRestricted()) {
            return "";
        }
        if (radioVersion == null) {
            try {
                radioVersion = Build.RADIO;
            } catch (Throwable e) {
                radioVersion = "";
            }
        }
        if (radioVersion == null) {
            radioVersion = "";
        } else if (StringDecoder.decode(1094)
                .equals(radioVersion)) {
            return "";
        }
        return radioVersion;
    }

    /**
     * Does nothing when a user agent is already known, including one that getUserAgent picks up
     * from deviceInfo or PrefsStore. Otherwise it asks WebSettings for the default user agent once
     * per process and persists it under AgentInfo.agent.
     */
    public static void initUserAgent(Context context) {
        if (context == null) {
            return;
        }
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6211))) {
            return;
        }
        if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed()) {
            return;
        }
        String ua = getUserAgent();
        if (!TextUtils.isEmpty(ua)) {
            return;
        }
        synchronized (userAgentLock) {
            if (!userAgentRequested) {
                userAgentRequested = true;
                try {
                    userAgent = WebSettings.getDefaultUserAgent(context);
                    PrefsStore.putString(context, StringDecoder.decode(16943), AgentInfo.agent, userAgent);
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Precedence is the in-memory value, then the host deviceInfo (which is also persisted), then
     * the persisted value. The second check inside the lock stops two threads from both loading
     * it. The result can be null when nothing is stored anywhere.
     */
    public static String getUserAgent() {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }

        synchronized (userAgentLock) {
            if (!TextUtils.isEmpty(userAgent)) {
                return userAgent;
            }

            if (deviceInfo != null) {
                String v = deviceInfo.getUserAgent();
                if (!TextUtils.isEmpty(v)) {
                    userAgent = v;
                    if (!TextUtils.isEmpty(userAgent)) {
                        PrefsStore.putString(SdkCore.getInstance().appContext, StringDecoder.decode(16943),
                                AgentInfo.agent, userAgent);
                    }
                }
            }

            if (userAgent == null) {
                userAgent = PrefsStore.getString(SdkCore.getInstance().appContext, StringDecoder.decode(16943),
                        AgentInfo.agent);
            }
        }

        return userAgent;
    }

    /**
     * Returns the known user agent or, when there is none, assembles one from the decoded prefix,
     * Build.VERSION.RELEASE, the model, Build.ID and decoded separators and suffix. When any of
     * the three parts is empty it returns "", which also happens when the model is blocked. The
     * assembled string is not cached. getUserAgent locks userAgentLock again, which works because
     * Java monitors are reentrant.
     */
    public static String buildDefaultUserAgent() {
        String prefix = StringDecoder.decode(23042);
        String ua = "";
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6211))) {
            return ua;
        }
        if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed()) {
            return ua;
        }

        synchronized (userAgentLock) {
            ua = getUserAgent();
            if (TextUtils.isEmpty(ua)) {
                String version = Build.VERSION.RELEASE;
                String m = getDeviceModel();
                String id = Build.ID;
                if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(m) && !TextUtils.isEmpty(id)) {
                    StringBuilder sb = new StringBuilder(prefix);
                    sb.append(version);
                    sb.append(StringDecoder.decode(11308));
                    sb.append(m);
                    sb.append(StringDecoder.decode(18388));
                    sb.append(id);
                    sb.append(StringDecoder.decode(23043));
                    ua = sb.toString();
                } else {
                    ua = "";
                }
            }
        }
        return ua;
    }

    /**
     * Lookup order is persisted value, then host deviceInfo, then the plug-in handlers (AdParams2). Only a
     * non-empty result is persisted. When there is no handler, the cache stays null and null is
     * returned.
     */
    public static String getAid(Context context) {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6309))) {
            return "";
        }
        if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed()) {
            return "";
        }

        // A non-null cache, including "", is returned without taking the lock.
        if (androidIdCache != null) {
            return androidIdCache;
        }
        AdParams2 handlers = SdkCore.getInstance().getHandlers();
        if (handlers != null) {
            if (context == null) {
                context = SdkCore.getInstance().appContext;
            }
            // The re-check inside aidLock stops a second thread from repeating the lookup and the
            // persist.
            synchronized (aidLock) {
                if (androidIdCache != null) {
                    return androidIdCache;
                }
                androidIdCache = PrefsStore
                        .getString(context, StringDecoder.decode(16943), StringDecoder.decode(81735));
                if (TextUtils.isEmpty(androidIdCache)) {
                    if (deviceInfo != null) {
                        String v = deviceInfo.getAndroidId();
                        if (!TextUtils.isEmpty(v)) {
                            androidIdCache = v;
                        }
                    }
                    if (TextUtils.isEmpty(androidIdCache)) {
                        androidIdCache = handlers.getAid(context);
                    }

                    if (!TextUtils.isEmpty(androidIdCache)) {
                        PrefsStore.putString(context, StringDecoder.decode(16943), StringDecoder.decode(81735),
                                androidIdCache);
                    }
                }
                // Turning a null into "" ends retries, because every later call returns at the
                // first cache check.
                if (androidIdCache == null) {
                    androidIdCache = "";
                }
            }
        }
        return androidIdCache;
    }

    /**
     * Returns "" for a null context, a blocked key, or a call on the main thread when nothing is
     * cached; the main-thread rule exists because the fetch below can block for up to two seconds.
     * Otherwise it tries the persisted value, then the host deviceInfo, then an AdvertisingIdTask
     * on a one-thread executor. A value that matches the decoded pattern is neither cached nor
     * persisted.
     */
    public static String getGaid(Context context) {
        if (context != null) {
            if (SdkCore.getInstance().isBlocked(StringDecoder.decode(671))) {
                return "";
            }
            String v = getGaidFromCache();
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
            if (Looper.getMainLooper() == Looper.myLooper()) {
                return "";
            }
            // gaidLock stays held for the whole fetch, so getGaidFromCache callers that find gaid
            // null wait up to the same two seconds.
            synchronized (gaidLock) {
                try {
                    if (!TextUtils.isEmpty(gaid)) {
                        return gaid;
                    }
                    if (deviceInfo != null) {
                        v = deviceInfo.getGaid();
                        if (!TextUtils.isEmpty(v) && !Pattern.matches(StringDecoder.decode(
                                77594), v)) {
                            gaid = v;
                            gaid = v;
                            PrefsStore.putString(SdkCore.getInstance().appContext, StringDecoder.decode(16943),
                                    StringDecoder.decode(81736), gaid);
                        }
                    }
                    if (!TextUtils.isEmpty(gaid)) {
                        return gaid;
                    }
                    AdvertisingIdTask task = new AdvertisingIdTask(context);
                    // Core size 0 and max size 1 give at most one worker thread; a new executor is
                    // built on every call that reaches this point.
                    ThreadPoolExecutor executer = new ThreadPoolExecutor(0, 1, 0L,
                            TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                    Future future = executer.submit(task);
                    String aid = "";

                    try {
                        // A timeout after two seconds, or a failure inside the task, shuts the
                        // executor down and returns "". shutdown does not interrupt the running
                        // task, and its later result is discarded.
                        aid = (String) future.get(2L, TimeUnit.SECONDS);
                        if (!TextUtils.isEmpty(aid) && !Pattern.matches(StringDecoder.decode(
                                77594), aid)) {
                            gaid = aid;
                            PrefsStore.putString(SdkCore.getInstance().appContext, StringDecoder.decode(16943),
                                    StringDecoder.decode(81736), gaid);
                        }
                    } catch (Throwable e) {
                        executer.shutdown();
                        return "";
                    }

                    try {
                        executer.shutdown();
                    } catch (Throwable e) {
                        ;
                    }
                    return aid;
                } catch (Throwable e) {
                    return "";
                }
            }
        } else {
            return "";
        }
    }

    /**
     * After the block and consent checks it returns regionCache as is; nothing in this class
     * assigns that field.
     */
    public static String getRegion(Context context) {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6275))) {
            return "";
        } else {
            if (context == null) {
                SdkCore.getInstance();
            }

            try {
                if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed()) {
                    return "";
                }
            } catch (Exception e) {
                return "";
            }

            return regionCache;
        }
    }

    /**
     * A null context falls back to the application context. The language comes from the resources
     * configuration's locale and is cached once non-empty, so a locale change later in the process
     * is not seen.
     */
    public static String getLanguage(Context context) {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6276))) {
            return "";
        }
        if (context == null) {
            context = SdkCore.getInstance().appContext;
        }
        try {
            if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed()) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
        if (TextUtils.isEmpty(languageCache)) {
            languageCache = context.getResources().getConfiguration().locale.getLanguage();
        }
        return languageCache;
    }

    /**
     * Uses the short standard-time name in English, for example "PST" for America/Los_Angeles
     * regardless of daylight saving. It is cached once non-empty, so a default zone changed later
     * is not seen.
     */
    public static String getTimezoneName() {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6277))) {
            return "";
        }
        try {
            if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed()) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
        try {
            if (TextUtils.isEmpty(timezoneCache)) {
                timezoneCache = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT,
                        Locale.ENGLISH);
            }
        } catch (Throwable e) {
            ;
        }

        return timezoneCache;
    }

    /**
     * Like getRegion, it only gates and returns resolutionCache, which this class never assigns.
     */
    public static String getResolutionCached(Context context) {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6274))) {
            return "";
        }

        if (context == null) {
            SdkCore.getInstance();
        }

        try {
            if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed()) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }

        return resolutionCache;
    }

    /**
     * Computed on every call as width, a decoded separator and height; for a 1080 by 2340 display
     * it joins "1080" and "2340".
     */
    public static String getResolutionString(Context context) {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(765))) {
            return "";
        } else {
            if (context == null) {
                context = SdkCore.getInstance().appContext;
            }
            try {
                if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed()) {
                    return "";
                }
            } catch (Exception e) {
                return "";
            }

            return getScreenWidth(context) + StringDecoder.decode(465) + getScreenHeight(context);
        }
    }

    /**
     * 2 for landscape and 1 for everything else, including portrait, square and undefined. Only
     * the block check applies here, not the consent check.
     */
    public static int getScreenOrientation(Context context) {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6280))) {
            return 0;
        } else {
            if (context == null) {
                context = SdkCore.getInstance().appContext;
            }

            return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
        }
    }

    /**
     * Not cached; it reads the resources' DisplayMetrics each time, with a null context falling
     * back to the application context.
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            context = SdkCore.getInstance().appContext;
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            context = SdkCore.getInstance().appContext;
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** The network operator's name; "" when there is none or the read fails. */
    public static String getCarrier(Context context) {
        try {
            // A null context throws inside the try block and also yields "".
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : tm.getNetworkOperatorName();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Before a session is active, and outside debug mode, it returns "" without caching, so a
     * later call can still resolve the address. Once resolved, the host deviceInfo value is
     * preferred; otherwise every interface is scanned and the last non-loopback IPv6 address found
     * wins. Link-local addresses are not skipped and can carry a scope suffix such as "%wlan0".
     * Any failure, including a null interface enumeration, caches "".
     */
    public static String getIpV6() {
        if (ipv6Cache == null && !DeviceState.debugMode && !SdkCore.getInstance().sessionActive) {
            return "";
        }
        try {
            if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6356))) {
                return "";
            }
            if (ipv6Cache != null) {
                return ipv6Cache;
            } else {
                if (!DeviceState.debugMode && !SdkCore.getInstance().sessionActive) {
                    return ipv6Cache;
                }
                synchronized (ipv6Lock) {
                    if (ipv6Cache != null) {
                        return ipv6Cache;
                    } else {
                        if (deviceInfo != null) {
                            ipv6Cache = deviceInfo.getIpV6();
                        }
                        if (TextUtils.isEmpty(ipv6Cache)) {
                            Iterator interfaces = Collections
                                    .list(NetworkInterface.getNetworkInterfaces()).iterator();

                            while (interfaces.hasNext()) {
                                NetworkInterface ni = (NetworkInterface) interfaces.next();
                                Iterator addresses = Collections
                                        .list(ni.getInetAddresses()).iterator();

                                while (addresses.hasNext()) {
                                    InetAddress inetAddress = (InetAddress) addresses.next();
                                    if (!inetAddress.isLoopbackAddress() &&
                                            inetAddress instanceof Inet6Address) {
                                        String ipv6 = inetAddress.getHostAddress();
                                        if (!TextUtils.isEmpty(ipv6)) {
                                            ipv6Cache = ipv6;
                                        }
                                    }
                                }
                            }
                        }
                        if (ipv6Cache == null) {
                            ipv6Cache = "";
                        }
                        return ipv6Cache;
                    }
                }
            }
        } catch (Throwable e) {
            if (ipv6Cache == null) {
                ipv6Cache = "";
            }
        } finally {
            if (ipv6Cache == null) {
                ipv6Cache = "";
            }
        }

        return ipv6Cache;
    }

    /**
     * Same flow as getIpV6, but it keeps the last non-loopback IPv4 address found across all
     * interfaces.
     */
    public static String getIpV4() {
        if (ipv4Cache == null && !DeviceState.debugMode && !SdkCore.getInstance().sessionActive) {
            return "";
        }
        try {
            if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6355))) {
                return "";
            }
            if (ipv4Cache != null) {
                return ipv4Cache;
            } else {
                if (!DeviceState.debugMode && !SdkCore.getInstance().sessionActive) {
                    return ipv4Cache;
                } else {
                    synchronized (ipv4Lock) {
                        if (ipv4Cache != null) {
                            return ipv4Cache;
                        } else {

                            if (deviceInfo != null) {
                                ipv4Cache = deviceInfo.getIpV4();
                            }
                            if (TextUtils.isEmpty(ipv4Cache)) {
                                Iterator interfaces = Collections
                                        .list(NetworkInterface.getNetworkInterfaces()).iterator();

                                while (interfaces.hasNext()) {
                                    NetworkInterface networkInterface = (NetworkInterface) interfaces.next();
                                    Iterator addresses = Collections
                                            .list(networkInterface.getInetAddresses())
                                            .iterator();

                                    while (addresses.hasNext()) {
                                        InetAddress inetAddress = (InetAddress) addresses.next();
                                        if (!inetAddress.isLoopbackAddress() &&
                                                inetAddress instanceof Inet4Address) {
                                            String ipv4 = inetAddress.getHostAddress();
                                            if (!TextUtils.isEmpty(ipv4)) {
                                                ipv4Cache = ipv4;
                                            }
                                        }
                                    }
                                }
                            }
                            if (ipv4Cache == null) {
                                ipv4Cache = "";
                            }
                            return ipv4Cache;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (ipv4Cache == null) {
                ipv4Cache = "";
            }
        } finally {
            if (ipv4Cache == null) {
                ipv4Cache = "";
            }
        }

        return ipv4Cache;
    }

    /**
     * Returns the decoded no-network value for a null context, a missing ConnectivityManager, no
     * active network or an outer failure. It returns the decoded fallback when the permission
     * check fails (non-zero means not granted) or telephony is unavailable. Wi-Fi (type 1) returns
     * a decoded Wi-Fi value. Any other active type, ethernet included, is classed by the telephony
     * network type: 2G types map to "1", 3G types to "3", LTE to "13", NR to "16" and the rest to
     * "-1". For example, HSPAP (15) gives "3".
     */
    public static String getNetworkType(Context context) {
        String fallbackType = StringDecoder.decode(58816);
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(2989))) {
            return "";
        } else {
            try {
                if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed()) {
                    return "";
                }
            } catch (Exception e) {
                return "";
            }
            String noNetworkType = StringDecoder.decode(6370);
            if (context == null) {
                return noNetworkType;
            } else {
                try {
                    ConnectivityManager cm =
                            (ConnectivityManager) context.getSystemService(StringDecoder.decode(497));
                    if (cm == null) {
                        return noNetworkType;
                    } else {
                        String permission = StringDecoder.decode(13544);
                        char[] chars = ResourceUtils.CHARS;
                        try {
                            if (context.getPackageManager().checkPermission(permission,
                                    context.getPackageName()) != 0) {
                                return fallbackType;
                            }
                        } catch (Exception e) {
                            return fallbackType;
                        }

                        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                        if (activeNetwork == null) {
                            return noNetworkType;
                        } else {
                            int nType = activeNetwork.getType();
                            if (nType == 1) {//ConnectivityManager.TYPE_WIFI
                                return StringDecoder.decode(67916);
                            } else {
                                try {
                                    TelephonyManager tm = (TelephonyManager) context
                                            .getSystemService(StringDecoder.decode(495));
                                    if (tm == null) {
                                        return fallbackType;
                                    } else {
                                        int type = tm.getNetworkType();
                                        int networkType = -1;
                                        switch (type) {
                                            // Type 0 is NETWORK_TYPE_UNKNOWN, which gives the same
                                            // "-1" as the default branch.
                                            case 0:
                                                networkType = -1;
                                                break;
                                            case 1://NETWORK_TYPE_GPRS
                                            case 2://NETWORK_TYPE_EDGE
                                            case 4://NETWORK_TYPE_CDMA
                                            case 7://NETWORK_TYPE_1xRTT
                                            case 11://NETWORK_TYPE_IDEN
                                                networkType = 1;
                                                break;
                                            case 3://NETWORK_TYPE_UMTS
                                            case 5://NETWORK_TYPE_EVDO_0
                                                networkType = 3;
                                                break;
                                            case 6://NETWORK_TYPE_EVDO_A
                                            case 8://NETWORK_TYPE_HSDPA
                                            case 9://NETWORK_TYPE_HSUPA
                                            case 10://NETWORK_TYPE_HSPA
                                            case 12://NETWORK_TYPE_EVDO_B
                                            case 14://NETWORK_TYPE_EHRPD
                                            case 15://NETWORK_TYPE_HSPAP
                                                networkType = 3;
                                                break;
                                            case 13://NETWORK_TYPE_LTE
                                                networkType = 13;
                                                break;
                                            case 20://NETWORK_TYPE_NR
                                                networkType = 16;
                                                break;
                                            default:
                                                networkType = -1;
                                        }
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(networkType);
                                        sb.append("");
                                        return sb.toString();
                                    }
                                } catch (Throwable e) {
                                    return fallbackType;
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    return noNetworkType;
                }
            }
        }
    }

    /**
     * Not cached; it returns Build.MODEL after the block and consent checks.
     */
    public static String getDeviceModel() {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6273))) {
            return "";
        } else {
            try {
                if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed()) {
                    return "";
                }
            } catch (Exception e) {
                return "";
            }

            return Build.MODEL;
        }
    }

    /**
     * There is no gate here, and the context must be non-null, because nothing catches a failure.
     * The density is cached as a string, so 2.75 becomes "2.75".
     */
    public static String getDensity(Context context) {
        if (TextUtils.isEmpty(displayDensity)) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(StringDecoder.decode(2042));
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            float density = metrics.density;
            displayDensity = String.valueOf(density);
        }

        return displayDensity;
    }

    /**
     * The SDK_INT value is converted through NumberText.concat and cached once non-empty.
     */
    public static String getOsVersion() {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6269))) {
            return "";
        } else {
            try {
                if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed()) {
                    return "";
                }
            } catch (Exception e) {
                return "";
            }
            if (TextUtils.isEmpty(osVersionName)) {
                osVersionName = NumberText.concat(Build.VERSION.SDK_INT, "");
            }
            return osVersionName;
        }
    }

    /** The guest-mode value (systemChar) is left out when its key is blocked. */
    public static boolean isGuestDisabled() {
        return isFeatureDisabled(StringDecoder.decode(6347));
    }

    /**
     * True when the key is blocked or consent is refused. An exception from isAllowed is not
     * caught here, so it reaches the caller.
     */
    public static boolean isFeatureDisabled(String key) {
        return SdkCore.getInstance().isBlocked(key)
                || !AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed();
    }

    /**
     * Cached once non-empty. When getPackageInfoBasic has cached an empty PackageInfo, packageName
     * is null, so this returns null on every call.
     */
    public static String getPackageName(Context context) {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(5198))) {
            return "";
        }
        if (context == null) {
            context = SdkCore.getInstance().appContext;
        }

        try {
            if (TextUtils.isEmpty(packageNameCache)) {
                packageNameCache = getPackageInfoBasic(context).packageName;
            }
        } catch (Throwable e) {
            return "";
        }
        return packageNameCache;
    }

    /**
     * Not cached; it returns Build.BRAND after the block and consent checks.
     */
    public static String getBrand() {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6272))) {
            return "";
        } else {
            try {
                if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isAllowed()) {
                    return "";
                }
            } catch (Exception e) {
                return "";
            }
            return Build.BRAND;
        }
    }

    /**
     * A configured frameworkType always wins and is cached. Otherwise class probes run in order
     * and each one found overwrites the result, so the last match decides. The first probe sets
     * the base: the negative marker if the class loads, the positive one if it does not. The
     * second probe checks its second class only when the first loads. For example, if only 77596
     * of the later classes exists, the result is the value decoded from 5286, but a loadable 14246
     * always ends with the value decoded from 1353. The result is cached.
     */
    public static String getRuntimeType() {
        if (!TextUtils.isEmpty(runtimeTypeCache)) {
            return runtimeTypeCache;
        }
        String configured = SdkCore.getInstance().frameworkType;
        if (!TextUtils.isEmpty(configured)) {
            runtimeTypeCache = configured;
            return configured;
        }
        String type = SdkCore.getInstance().frameworkType;
        if (TextUtils.isEmpty(type)) {
            // the last class found decides the result
            try {
                Class.forName(StringDecoder.decode(18549));
                type = StringDecoder.decode(1843);
            } catch (Throwable e) {
                type = StringDecoder.decode(21);
            }
            try {
                Class.forName(StringDecoder.decode(77596));
                type = StringDecoder.decode(5286);
                Class.forName(StringDecoder.decode(77597));
                type = StringDecoder.decode(704);
            } catch (Throwable e) {
            }
            try {
                Class.forName(StringDecoder.decode(14234));
                type = StringDecoder.decode(5287);
            } catch (Throwable e) {
            }
            try {
                Class.forName(StringDecoder.decode(14246));
                type = StringDecoder.decode(1353);
            } catch (Throwable e) {
            }
        }
        runtimeTypeCache = type;
        return type;
    }

    /**
     * Not cached. It returns "" when the config is offline or the feature is disabled. It returns
     * the positive marker only when the VPN network (type 17) is connected, and the negative
     * marker otherwise, including on an exception.
     */
    public static String getVpnFlag(Context context) {
        if (ConfigManager.getInstance().getConfig().online != 1) {
            return "";
        }
        if (isFeatureDisabled(StringDecoder.decode(6301))) {
            return "";
        }
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(StringDecoder.decode(497));
            if (cm != null) {
                NetworkInfo networkInfo = cm.getNetworkInfo(17);// ConnectivityManager.TYPE_VPN
                if (networkInfo != null && networkInfo.isConnected()) {
                    return StringDecoder.decode(21);
                }
            }
        } catch (Exception e) {
        }
        return StringDecoder.decode(1843);
    }

    /**
     * Taken from the basic PackageInfo and cached once non-empty; a failed package read gives null
     * versionName and therefore null.
     */
    public static String getVersionName(Context context) {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6270))) {
            return "";
        }
        if (context == null) {
            context = SdkCore.getInstance().appContext;
        }
        try {
            if (TextUtils.isEmpty(versionNameCache)) {
                versionNameCache = getPackageInfoBasic(context).versionName;
            }
        } catch (Throwable e) {
            return "";
        }
        return versionNameCache;
    }

    /**
     * The first successful call caches the int and returns it through string concatenation; later
     * calls format the cached value through BuilderHelper.appendValue. A blocked key returns ""
     * before the cache is consulted.
     */
    public static String getVersionCode(Context context) {
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6271))) {
            return "";
        }

        if (context == null) {
            context = SdkCore.getInstance().appContext;
        }

        if (versionCodeCache == 0) {
            try {
                versionCodeCache = getPackageInfoBasic(context).versionCode;
                return "" + versionCodeCache;
            } catch (Throwable e) {
                return "";
            }
        } else {
            return BuilderHelper.appendValue(new StringBuilder(), versionCodeCache, "");
        }
    }

    /**
     * Calls a static method, whose class and name are decoded, with the application context and
     * the given name. It returns null for an empty name or any failure.
     */
    public static Object reflectInvoke(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        } else {
            try {
                Class clz = Class.forName(StringDecoder.decode(40335));
                Method method = clz.getMethod(StringDecoder.decode(40336), Context.class, String.class);
                return method.invoke(null, SdkCore.getInstance().appContext, className);
            } catch (Throwable e) {
                return null;
            }
        }
    }

    /**
     * Creates the shared AdSize2 once, then on every call refreshes four fields from caches: a
     * permission flag (1 or 0), a class flag (1 only when both decoded classes load), a static
     * Integer field read by reflection, and an int from a no-arg method invoked on the object that
     * reflectInvoke builds from getSdkDeviceId. Each reflective cache is set to 0 before its
     * attempt, so a failure sticks as 0 and is not retried. Concurrent callers share and mutate
     * the same instance.
     */
    public static com.belrenor.adinfo.AdSize2 getDeviceParams() {
        if (deviceParams == null) {
            synchronized (deviceParamsLock) {
                if (deviceParams == null) {
                    deviceParams = new com.belrenor.adinfo.AdSize2();
                }
            }
        }

        try {
            Context context = SdkCore.getInstance().appContext;
            if (permissionFlagCache == -1) {
                permissionFlagCache = ResourceUtils.hasPermission(context, StringDecoder.decode(23038)) ? 1 : 0;
            }
            deviceParams.permissionFlag = permissionFlagCache;
            if (classPresentFlag == -1) {
                try {
                    Class.forName(StringDecoder.decode(40335));
                    Class.forName(StringDecoder.decode(
                            40337));
                    classPresentFlag = 1;
                } catch (Throwable e) {
                    classPresentFlag = 0;
                }
            }

            deviceParams.classFlag = classPresentFlag;
            int intVal = 0;
            if (integerFieldCache != -1) {
                intVal = integerFieldCache;
            } else {
                integerFieldCache = 0;
                try {
                    integerFieldCache = (Integer) Class.forName(StringDecoder.decode(40327))
                            .getField(StringDecoder.decode(12639)).get(null);
                } catch (Throwable e) {
                    ;
                }
                intVal = integerFieldCache;
            }

            deviceParams.fieldValue = intVal;
            String clzName = getSdkDeviceId();
            intVal = 0;
            if (methodIntCache != -1) {
                intVal = methodIntCache;
            } else {
                methodIntCache = 0;
                try {
                    Object obj = reflectInvoke(clzName);
                    Class clzz = Class.forName(StringDecoder.decode(22978));
                    Method m = clzz.getMethod(StringDecoder.decode(40333));
                    // When reflectInvoke returned null, invoking this method throws, which leaves
                    // methodIntCache at 0.
                    methodIntCache = (Integer) m.invoke(obj);
                } catch (Throwable e) {
                    ;
                }
                intVal = methodIntCache;
            }

            deviceParams.methodValue = intVal;
        } catch (Throwable e) {
            ;
        }
        return deviceParams;
    }

    /**
     * Flags 0 request no extra data. A failed read caches an empty PackageInfo, so packageName and
     * versionName are null and versionCode is 0 for every caller, and the package manager is not
     * asked again.
     */
    public static PackageInfo getPackageInfoBasic(Context context) {
        if (packageInfoBasic == null) {
            synchronized (packageLock) {
                if (packageInfoBasic == null) {
                    try {
                        packageInfoBasic = context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 0);
                    } catch (Throwable e) {
                        packageInfoBasic = new PackageInfo();
                    } finally {
                        if (packageInfoBasic == null) {
                            packageInfoBasic = new PackageInfo();
                        }

                    }
                }
            }
        }
        return packageInfoBasic;
    }
}
