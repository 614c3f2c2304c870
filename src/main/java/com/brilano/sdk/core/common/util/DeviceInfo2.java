/*
 * Collects device, app and network details for the SDK's requests and caches each one in a static
 * field, so later reads skip the system lookup. Most getters first return an empty value when
 * SdkCore reports a decoded flag or when ConsentPrefs shows no consent, then fill their cache on
 * first use. Values read from several threads are volatile and guarded by per-value lock objects
 * with double-checked locking. collectDeviceInfo warms most caches in one pass, and it alone fills
 * the SIM codes that getMcc and getMnc return. Identifiers go through fallback chains, and several
 * values persist in PreferenceStore under one shared group so they survive a restart.
 */
package com.brilano.sdk.core.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.StringDecoder;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.brilano.sdk.core.api.ATSDKGlobalSetting;
import com.brilano.sdk.core.api.IExHandler;
import com.brilano.sdk.core.common.control.ExtensionHandlers;
import com.brilano.sdk.core.common.control.ConsentPrefs;
import com.brilano.sdk.core.common.control.IdentityServiceClient;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.ConfigResult;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;


public class DeviceInfo2 {

    /**
     * Live extras keyed by stringified int ids; cacheExtra writes it while holding a lock on the
     * object itself, while getExtraString reads it without one.
     */
    private static final JSONObject extraJson = new JSONObject();

    /**
     * Serialized copy of extraJson, refreshed after each successful put; parseExtraJson rebuilds
     * from this snapshot instead of handing out the live object. Null until the first extra is
     * cached.
     */
    private static String extraJsonString = null;

    /**
     * Empty until getPlatformName resolves it; once non-empty it is returned with no further
     * lookup.
     */
    public static volatile String platformName = "";

    /**
     * Null means never loaded, empty means PreferenceStore held nothing; getUserAgentCached treats
     * these two states differently.
     */
    private static volatile String userAgent = null;

    private static String osVersion = "";

    private static String sdkVersion = "";

    private static String packageName = "";

    private static String appVersionName = "";

    public static String density;

    /**
     * Zero doubles as "not read yet", so getVersionCode re-reads the cached PackageInfo whenever
     * the real versionCode is 0.
     */
    private static int versionCode = 0;

    private static String language = "";

    private static String timeZone = "";

    private static String versionName = null;

    private static String mcc = "";

    private static String mnc = "";

    /**
     * Null until getAid consults the extension handler; after that an empty string records a
     * failed lookup so it is not repeated.
     */
    private static volatile String aid;

    /**
     * Fraction from 0.0 to 1.0; 0.0 also means not read yet, so a reading of exactly zero is
     * repeated on each call.
     */
    private static volatile double batteryLevel = 0.0;

    /**
     * -1 means not read yet or the read failed; 1 and 2 are the cached results of
     * getSecureSettingFlag.
     */
    private static volatile int secureSettingFlag = -1;

    /**
     * Same -1 sentinel scheme as secureSettingFlag, filled by getGlobalSettingFlag with 1 or 2.
     */
    private static volatile int globalSettingFlag = -1;

    /**
     * -999 marks not read yet, since -1 is itself a result getPhoneSimState can cache.
     */
    private static volatile int simState = -999;

    static String aidHash;

    public static String installerPackage;

    private static String buildType;

    private static String buildTags;

    private static String buildUser;

    private static String buildRadio;

    private static String buildBootloader;

    private static String buildHardware;

    private static String buildHost;

    private static String buildCodename;

    private static String buildIncremental;

    /**
     * Kept after the first getSystemService call so later battery reads reuse the same manager.
     */
    private static BatteryManager batteryManager;

    private static String buildSerial;

    private static String buildDisplay;

    private static String buildProduct;

    private static volatile String wifiIpv4Address;

    private static volatile String wifiIpv6Address;

    private static volatile String secondaryBuildInfo;

    private static String buildBoard;

    private static volatile String rootState;

    private static volatile String buildInfoCache;

    private static volatile String primarySignatureDigest;

    private static volatile String secondarySignatureDigest;

    private static volatile String secureSettingsId;

    private static volatile String advertisingId;

    private static String appUrl;

    /**
     * Own package info from getPackageInfoSafe, queried with no flags; an empty PackageInfo is
     * cached when the query fails.
     */
    private static volatile PackageInfo packageInfo;

    /**
     * Kept apart from packageInfo because this one is queried with GET_SIGNATURES for the two
     * digest getters.
     */
    private static volatile PackageInfo packageInfoWithSigs;

    private static final String TAG = "ny";

    public static final String UNKNOWN = "unknown";

    private static volatile String localIpv4 = null;

    private static volatile String localIpv6 = null;

    /**
     * 0 until the first check, then 2, 1 or -1; secureSettingChecked, not this value, decides
     * whether the check runs again.
     */
    private static int secureSettingStatus;

    /**
     * -1 until isFeatureAvailable computes 1 or 0; the result then holds for the process lifetime.
     */
    private static volatile int featureFlag = -1;

    /**
     * -1 until getSdkFieldValue runs; it is set to 0 before the reflective read, so a failure is
     * cached as 0 and never retried.
     */
    private static volatile int sdkFieldValue = -1;

    /**
     * Same scheme as sdkFieldValue for getAdapterVersion; whichever sourceName the first caller
     * passes decides the value every later caller sees.
     */
    private static volatile int adapterVersion = -1;

    /**
     * -1 until hasBridgeClasses probes the two classes; then 1 or 0 for the process lifetime.
     */
    private static volatile int bridgeClassesFlag = -1;

    /**
     * Null until getSystemProperty reads it; a missing property is stored as empty so the read is
     * not repeated.
     */
    private static volatile String systemProperty = null;

    private DeviceInfo2() {

    }

    /**
     * Mostly one monitor per cached value so unrelated lookups never wait on each other; adIdLock
     * is shared by the advertising id read and fetch, and versionNameLock is also handed out by
     * getDeviceLock.
     */
    private static final Object systemPropertyLock = new Object();
    private static final Object versionNameLock = new Object();
    private static final Object aidLock = new Object();
    private static final Object userAgentLock = new Object();
    private static final Object deviceIdLock = new Object();
    private static final Object adIdLock = new Object();
    private static final Object secureSettingsIdLock = new Object();
    private static final Object secureSettingLock = new Object();
    private static final Object packageInfoLock = new Object();
    private static final Object localIpv4Lock = new Object();
    private static final Object localIpv6Lock = new Object();
    private static final Object signatureInfoLock = new Object();
    private static final Object wifiIpv4Lock = new Object();
    private static final Object wifiIpv6Lock = new Object();
    private static final Object buildInfoLock = new Object();
    private static final Object secondaryBuildLock = new Object();
    private static final Object platformLock = new Object();

    /**
     * Set before the query runs, so the secure setting is read at most once per process even when
     * that read throws.
     */
    private static volatile boolean secureSettingChecked;

    /**
     * Groups a TelephonyManager network type into the codes sent upstream: LTE (13) stays 13, NR
     * (20) becomes 16, the 3G-era types become 3, and GPRS, EDGE, CDMA, 1xRTT and iDEN become 1.
     * Anything else, including unknown (0), gives -1; for example HSPA (10) returns 3.
     */
    private static int getNetworkCategory(final int networkType) {
        switch (networkType) {
            case 13: {
                return 13;
            }
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15: {
                return 3;
            }
            case 20: {
                return 16;
            }
            case 1:
            case 2:
            case 4:
            case 7:
            case 11: {
                return 1;
            }
            default: {
                return -1;
            }
        }
    }

    /**
     * Looks up another package with no extra flags; a null context falls back to SdkCore's
     * context, and null comes back when both are missing or the lookup throws.
     */
    public static PackageInfo getPackageInfo(Context context, String pkgName) {
        if (context == null) {
            context = SdkCore.getInstance().getContext();
        }
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Build.MODEL only when the flag is absent and consent is given; a failure while reading
     * consent also yields empty. Nothing is cached, so a consent change applies on the next call.
     */
    public static String getDeviceModel() {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6273))) {
            return "";
        }
        final boolean consent;
        try {
            final ConsentPrefs consentPrefs = ConsentPrefs.from(SdkCore.getInstance().getContext());
            consent = consentPrefs.isConsented();
        } catch (Exception e) {
            return "";
        }
        if (!consent) {
            return "";
        }
        return Build.MODEL;
    }

    /**
     * Reads the live extras object; getString throws for a missing key, which is caught and turned
     * into an empty string.
     */
    public static String getExtraString(final String key) {
        try {
            return extraJson.getString(key);
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Records an extra at most once per key: empty values are dropped at once, and the write runs
     * later on the shared task executor. Example: cacheExtra(5, "a") then cacheExtra(5, "b")
     * leaves "a" under key "5". Because the write is asynchronous, a read right after this call
     * may not see the value yet.
     */
    public static void cacheExtra(final int key, final String val) {
        if (TextUtils.isEmpty(val)) {
            return;
        }
        Schedulers2.TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                // Holding the object's monitor makes the has-check and the put one step against
                // other cacheExtra tasks, which keeps the first value per key.
                synchronized (getExtraJson()) {
                    if (getExtraJson().has(String.valueOf(key))) {
                        return;
                    }
                    try {
                        getExtraJson().put(String.valueOf(key), val);
                        // Refreshes the snapshot inside the lock, so it matches the object as it
                        // stands after this put.
                        setExtraJsonString(getExtraJson().toString());
                    } catch (Throwable th) {
                    }
                }
            }
        }, 13);
    }

    /**
     * Warms the caches in a fixed order; a Throwable from any step ends the pass silently and
     * leaves the later values to load lazily in their own getters. Each getter still applies its
     * own flag and consent checks, so this pass does not bypass them.
     */
    public static void collectDeviceInfo(final Context context) {
        try {
            getSdkVersion();
            getPackageName(context);
            getAppVersionName(context);
            getVersionCode(context);
            getOrientation(context);
            getDeviceModel();
            getDeviceBrand();
            getAid(context);
            getDeviceIdSafe(context);
            getLanguage(context);
            getTimeZone();
            loadVersionName(context);
            getPhoneSimState(context);
            getGlobalSettingFlag(context);
            getBatteryLevel(context);
            getSecureSettingFlag(context);
            try {
                // The only place mcc and mnc are assigned; getMcc and getMnc return empty until
                // this has run.
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(495));
                final String simOperator = telephonyManager.getSimOperator();
                if (ResourceUtils.isValidOperator(simOperator)) {
                    // Splits the operator code after its first three characters, e.g. "12345"
                    // gives mcc "123" and mnc "45"; a code of three or fewer characters leaves
                    // both fields untouched.
                    if (simOperator.length() > 3) {
                        mcc = simOperator.substring(0, 3);
                        mnc = simOperator.substring(3, simOperator.length());
                    }
                }
            } catch (Throwable th) {
            }
            getWifiIpv4Address();
            getWifiIpv6Address();
            getBuildInfo(context);
            getSecondaryBuildInfo(context);
            getRootState();
            getBuildType();
            getBuildTags();
            getBuildUser();
            getBuildRadio();
            getBuildBootloader();
            getBuildHardware();
            getBuildHost();
            getBuildCodename();
            getBuildIncremental();
            getBuildSerial();
            getBuildDisplay();
            getBuildProduct();
            getBuildBoard();
        } catch (Throwable th) {
        }
    }

    /**
     * Returns whatever loadVersionName, getVersionNameSafe or setVersionName stored, or null if
     * none has run yet.
     */
    public static String getVersionName() {
        return versionName;
    }

    public static void clearValues() {
    }

    /**
     * Returns the live object itself, so a caller that writes to it should synchronize on it as
     * cacheExtra does.
     */
    public static JSONObject getExtraJson() {
        return extraJson;
    }

    /**
     * Plain read of the volatile field with no preference fallback; getUserAgentCached is the path
     * that loads the stored value.
     */
    public static String getUserAgent() {
        return userAgent;
    }

    private static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    private static void clearCaches() {
    }

    /**
     * Reads an int from an SDK object through reflection, computing it only once per process. The
     * field is set to 0 before the attempt, so a failed lookup caches 0 and the method never
     * retries, even when called with a different sourceName.
     */
    public static int getAdapterVersion(final String sourceName) {
        if (adapterVersion != -1) {
            return adapterVersion;
        }
        adapterVersion = 0;
        try {
            final Object sdkObject = getSdkObject(sourceName);
            adapterVersion = (int) Class.forName(StringDecoder.decode(22978)).getMethod(StringDecoder.decode(40333)).invoke(sdkObject);
        } catch (Throwable th) {
        }
        return adapterVersion;
    }

    /**
     * Build.BRAND behind the same flag-then-consent gate as getDeviceModel, with its own flag;
     * read fresh on each call.
     */
    public static String getDeviceBrand() {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6272))) {
            return "";
        }
        final boolean consent;
        try {
            final ConsentPrefs consentPrefs = ConsentPrefs.from(SdkCore.getInstance().getContext());
            consent = consentPrefs.isConsented();
        } catch (Exception e) {
            return "";
        }
        if (!consent) {
            return "";
        }
        return Build.BRAND;
    }

    /**
     * Returns the country code collectDeviceInfo split off the SIM operator, behind its own flag
     * and the consent check.
     */
    public static String getMcc(Context context) {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6275))) {
            return "";
        }
        if (context == null) {
            context = SdkCore.getInstance().getContext();
        }
        final boolean consent;
        try {
            final ConsentPrefs consentPrefs = ConsentPrefs.from(SdkCore.getInstance().getContext());
            consent = consentPrefs.isConsented();
        } catch (Exception e) {
            return "";
        }
        if (!consent) {
            return "";
        }
        return mcc;
    }

    /**
     * Hashes the first signing certificate with the algorithm CommonUtil.toAlgorithmName resolves,
     * writing each byte as two upper-case hex digits followed by a separator. The first non-empty
     * result is cached; the caller's flag is checked before the cache, so a set flag still hides a
     * cached digest. No signatures, a null first signature or any failure returns empty without
     * caching.
     */
    public static String getPrimarySignatureDigest(final Context context, final String s) {
        if (SdkCore.getInstance().containsFlag(s)) {
            return "";
        }
        if (!TextUtils.isEmpty(primarySignatureDigest)) {
            return primarySignatureDigest;
        }
        try {
            final PackageInfo packageInfoWithSigs = getPackageInfoWithSigs(context);
            if (packageInfoWithSigs != null) {
                final Signature[] signatures = packageInfoWithSigs.signatures;
                if (signatures != null) {
                    if (signatures.length > 0) {
                        final Signature signature = signatures[0];
                        if (signature != null) {
                            final byte[] byteArray = signature.toByteArray();
                            final MessageDigest instance = MessageDigest.getInstance(CommonUtil.toAlgorithmName(StringDecoder.decode(77589)));
                            final byte[] digest = instance.digest(byteArray);
                            final StringBuilder sb = new StringBuilder();
                            for (final byte b : digest) {
                                // OR-ing with 0x100 forces three hex digits so substring(1, 3)
                                // keeps a leading zero: byte 0x0A becomes "10a", then "0a", then
                                // "0A".
                                sb.append(Integer.toHexString((0x100 | (b & 0xFF))).substring(1, 3)
                                        .toUpperCase());
                                sb.append(StringDecoder.decode(1126));
                            }
                            // Drops the final character to remove the separator appended after the
                            // last byte.
                            primarySignatureDigest = sb.substring(0, sb.length() - 1);
                            return primarySignatureDigest;
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
        return "";
    }

    /**
     * True when consent is missing, the app's config is not allowed, or one fixed flag is set; the
     * Build getters use this stricter gate instead of isDisabled. There is no try here, so an
     * exception reaches the caller.
     */
    private static boolean isBlocked() {
        final Context context = SdkCore.getInstance().getContext();
        return !ConsentPrefs.from(context).isConsented() || isNotAllowed(context) || SdkCore.getInstance().containsFlag(StringDecoder.decode(77590));
    }

    private static void resetState() {
    }

    private static void releaseState() {
    }

    /**
     * Calls a static factory found by reflection with SdkCore's context and the given name; an
     * empty name or any reflection failure returns null.
     */
    public static Object getSdkObject(final String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            return Class.forName(StringDecoder.decode(40335)).getMethod(StringDecoder.decode(40336), Context.class, String.class).invoke(null, SdkCore.getInstance().getContext(), s);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Caches the default zone's short standard-time display name in English (style 0 is
     * TimeZone.SHORT, daylight flag false), so the name does not shift with daylight saving. It is
     * filled once, so a later zone change on the device is not picked up.
     */
    public static String getTimeZone() {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6277))) {
            return "";
        }
        final boolean consent;
        try {
            final ConsentPrefs consentPrefs = ConsentPrefs.from(SdkCore.getInstance().getContext());
            consent = consentPrefs.isConsented();
        } catch (Exception e) {
            return "";
        }
        if (!consent) {
            return "";
        }
        try {
            if (TextUtils.isEmpty(DeviceInfo2.timeZone)) {
                DeviceInfo2.timeZone = TimeZone.getDefault().getDisplayName(false, 0, Locale.ENGLISH);
            }
        } catch (Throwable th) {
        }
        return DeviceInfo2.timeZone;
    }

    /**
     * Network-code counterpart of getMcc, with its own flag; empty until collectDeviceInfo has
     * run.
     */
    public static String getMnc(Context context) {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6274))) {
            return "";
        }
        if (context == null) {
            context = SdkCore.getInstance().getContext();
        }
        final boolean consent;
        try {
            final ConsentPrefs consentPrefs = ConsentPrefs.from(SdkCore.getInstance().getContext());
            consent = consentPrefs.isConsented();
        } catch (Exception e) {
            return "";
        }
        if (!consent) {
            return "";
        }
        return mnc;
    }

    /**
     * Same steps as getPrimarySignatureDigest over the same first signature, but with a second
     * algorithm name and its own cache field.
     */
    public static String getSecondarySignatureDigest(final Context context, final String s) {
        if (SdkCore.getInstance().containsFlag(s)) {
            return "";
        }
        if (!TextUtils.isEmpty(secondarySignatureDigest)) {
            return secondarySignatureDigest;
        }
        try {
            final PackageInfo packageInfoWithSigs = getPackageInfoWithSigs(context);
            if (packageInfoWithSigs != null) {
                final Signature[] signatures = packageInfoWithSigs.signatures;
                if (signatures != null) {
                    if (signatures.length > 0) {
                        final Signature signature = signatures[0];
                        if (signature != null) {
                            final byte[] byteArray = signature.toByteArray();
                            final MessageDigest instance = MessageDigest.getInstance(CommonUtil.toAlgorithmName(StringDecoder.decode(77591)));
                            final byte[] digest = instance.digest(byteArray);
                            final StringBuilder sb = new StringBuilder();
                            for (final byte b : digest) {
                                sb.append(Integer.toHexString((0x100 | (b & 0xFF))).substring(1, 3)
                                        .toUpperCase());
                                sb.append(StringDecoder.decode(1126));
                            }
                            secondarySignatureDigest = sb.substring(0, sb.length() - 1);
                            return secondarySignatureDigest;
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
        return "";
    }

    /**
     * Caches Build.VERSION.SDK_INT as text, e.g. 34 becomes "34", once the flag and consent checks
     * pass.
     */
    public static String getSdkVersion() {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6269))) {
            return "";
        }
        final boolean consent;
        try {
            final ConsentPrefs consentPrefs = ConsentPrefs.from(SdkCore.getInstance().getContext());
            consent = consentPrefs.isConsented();
        } catch (Exception e) {
            return "";
        }
        if (!consent) {
            return "";
        }
        if (TextUtils.isEmpty(DeviceInfo2.sdkVersion)) {
            DeviceInfo2.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        }
        return DeviceInfo2.sdkVersion;
    }

    /**
     * Resolves an id in three tiers: the in-memory field, then the value saved in PreferenceStore,
     * then the extension handler, saving a newly obtained non-empty id back. Without an extension
     * handler it returns the field as is, which is still null if nothing was loaded yet. Once
     * resolved, an empty result is cached so a failed lookup is not repeated in this process.
     */
    public static String getAid(Context context) {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6309))) {
            return "";
        }
        if (!ConsentPrefs.from(SdkCore.getInstance().getContext()).isConsented()) {
            return "";
        }
        if (DeviceInfo2.aid != null) {
            return DeviceInfo2.aid;
        }
        final IExHandler extensionHandlers = SdkCore.getInstance().getExtensionHandlers();
        if (extensionHandlers != null) {
            if (context == null) {
                context = SdkCore.getInstance().getContext();
            }
            // The second check under the lock stops two first callers from both querying the
            // handler.
            synchronized (aidLock) {
                if (DeviceInfo2.aid != null) {
                    return DeviceInfo2.aid;
                }
                DeviceInfo2.aid = PreferenceStore.getString(context, StringDecoder.decode(16461), StringDecoder.decode(77592), "");
                if (TextUtils.isEmpty(DeviceInfo2.aid)) {
                    DeviceInfo2.aid = extensionHandlers.getAid(context);
                    if (!TextUtils.isEmpty(DeviceInfo2.aid)) {
                        PreferenceStore.putString(context, StringDecoder.decode(16461), StringDecoder.decode(77592), DeviceInfo2.aid);
                    }
                }
                if (DeviceInfo2.aid == null) {
                    DeviceInfo2.aid = "";
                }
                return DeviceInfo2.aid;
            }
        }
        return DeviceInfo2.aid;
    }

    /**
     * Version code of another package as text, e.g. 42 gives "42"; empty when no context is
     * available or the lookup throws.
     */
    private static String getPackageVersion(Context context, final String s) {
        if (context == null) {
            context = SdkCore.getInstance().getContext();
        }
        if (context == null) {
            return "";
        }
        try {
            return "" + context.getPackageManager().getPackageInfo(s, 0).versionCode;
        } catch (Throwable th) {
            return "";
        }
    }

    public static void setAppUrl(final String appUrl) {
        DeviceInfo2.appUrl = appUrl;
    }

    /**
     * Gated only by its flag, not by consent like most neighbours; caches Build.VERSION.RELEASE on
     * first use.
     */
    public static String getOsVersion() {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6268))) {
            return "";
        }
        if (TextUtils.isEmpty(DeviceInfo2.osVersion)) {
            DeviceInfo2.osVersion = Build.VERSION.RELEASE;
        }
        return DeviceInfo2.osVersion;
    }

    /**
     * Caches the configuration locale's language code, such as "en"; it needs a context from the
     * caller or SdkCore, otherwise the dereference throws.
     */
    public static String getLanguage(Context context) {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6276))) {
            return "";
        }
        if (context == null) {
            context = SdkCore.getInstance().getContext();
        }
        final boolean consent;
        try {
            final ConsentPrefs consentPrefs = ConsentPrefs.from(SdkCore.getInstance().getContext());
            consent = consentPrefs.isConsented();
        } catch (Exception e) {
            return "";
        }
        if (!consent) {
            return "";
        }
        if (TextUtils.isEmpty(DeviceInfo2.language)) {
            DeviceInfo2.language = context.getResources().getConfiguration().locale.getLanguage();
        }
        return DeviceInfo2.language;
    }

    /**
     * Writes the field directly; once it is non-null, getVersionNameSafe and loadVersionName skip
     * their own package query.
     */
    public static String setVersionName(final String versionName) {
        return DeviceInfo2.versionName = versionName;
    }

    /**
     * Returns 2 for landscape, 1 for any other orientation including undefined, and 0 when the
     * flag is set; read fresh on each call.
     */
    public static int getOrientation(Context context) {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6280))) {
            return 0;
        }
        if (context == null) {
            context = SdkCore.getInstance().getContext();
        }
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 2;
        }
        return 1;
    }

    /**
     * Only reads the id saved in PreferenceStore; the fetch from the platform service happens in
     * getDeviceIdSafe, which writes the same key. An empty stored value is cached as "" and not
     * re-read from preferences, though getDeviceIdSafe can still overwrite the field.
     */
    public static String getAdvertisingId() {
        try {
            final ConsentPrefs consentPrefs = ConsentPrefs.from(SdkCore.getInstance().getContext());
            if (!consentPrefs.isConsented()) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
        if (DeviceInfo2.advertisingId == null) {
            synchronized (adIdLock) {
                if (DeviceInfo2.advertisingId == null) {
                    DeviceInfo2.advertisingId = PreferenceStore.getString(SdkCore.getInstance().getContext(), StringDecoder.decode(16461), StringDecoder.decode(77593), "");
                }
            }
        }
        return DeviceInfo2.advertisingId;
    }

    public static String setExtraJsonString(final String extraJsonString) {
        return DeviceInfo2.extraJsonString = extraJsonString;
    }

    /**
     * Returns the app's versionCode as text, using 0 as the not-yet-read marker. A failed package
     * query leaves an empty PackageInfo cached whose versionCode is 0, so the method then returns
     * "0".
     */
    public static String getVersionCode(Context context) {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6271))) {
            return "";
        }
        if (context == null) {
            context = SdkCore.getInstance().getContext();
        }
        if (DeviceInfo2.versionCode == 0) {
            try {
                DeviceInfo2.versionCode = getPackageInfoSafe(context).versionCode;
                return "" + DeviceInfo2.versionCode;
            } catch (Throwable th) {
                return "";
            }
        }
        return "" + DeviceInfo2.versionCode;
    }

    public static String setUserAgent(final String userAgent) {
        return DeviceInfo2.userAgent = userAgent;
    }

    /**
     * Builds a fresh object from the snapshot string, so callers may change it freely; any parse
     * failure, including no snapshot yet, yields an empty object.
     */
    public static JSONObject parseExtraJson() {
        try {
            return new JSONObject(DeviceInfo2.extraJsonString);
        } catch (Throwable th) {
            return new JSONObject();
        }
    }

    /**
     * The request's extra block (BatchRequest, TrackedRequest and CustomRequest send it): the
     * stored extras snapshot that cacheExtra keeps, e.g. the adapter versions.
     */
    public static JSONObject getExtraInfo() {
        return parseExtraJson();
    }

    /**
     * The request's network block: the network type and the SIM operator's country and network
     * codes. The tree has no keys for these values: the names are plain ones of the project's own.
     */
    public static JSONObject getNetworkInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            // The puts run in order; if one throws, the keys already added stay and the rest are
            // skipped.
            info.put("network_type", getNetworkTypeCode(context));
            info.put("mcc", getMcc(context));
            info.put("mnc", getMnc(context));
        } catch (Throwable th) {
        }
        return info;
    }

    /**
     * Prefers the cached or stored WebView user agent; otherwise it assembles a fallback from
     * fixed decoded parts around the OS release, device model and build id. It returns empty when
     * any of the three is empty, which includes the model being hidden by its own flag or by
     * consent. The fallback is rebuilt on each call and never cached.
     */
    public static String getUserAgentInfo() {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6211))) {
            return "";
        }
        if (!ConsentPrefs.from(SdkCore.getInstance().getContext()).isConsented()) {
            return "";
        }
        synchronized (userAgentLock) {
            final String userAgentCached = getUserAgentCached();
            if (!TextUtils.isEmpty(userAgentCached)) {
                return userAgentCached;
            }
            final String osVersion = Build.VERSION.RELEASE;
            final String deviceModel = getDeviceModel();
            final String id = Build.ID;
            if (!TextUtils.isEmpty(osVersion) && !TextUtils.isEmpty(deviceModel) && !TextUtils.isEmpty(id)) {
                return new StringBuilder(StringDecoder.decode(23042)).append(osVersion).append(StringDecoder.decode(11308)).append(deviceModel).append(StringDecoder.decode(18388)).append(id).append(StringDecoder.decode(23043)).toString();
            }
            return "";
        }
    }

    /**
     * Caches the app's versionName. With the empty fallback PackageInfo the name is null, so null
     * is returned and the lookup repeats on each call.
     */
    public static String getAppVersionName(Context context) {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6270))) {
            return "";
        }
        if (context == null) {
            context = SdkCore.getInstance().getContext();
        }
        try {
            if (TextUtils.isEmpty(DeviceInfo2.appVersionName)) {
                DeviceInfo2.appVersionName = getPackageInfoSafe(context).versionName;
            }
        } catch (Throwable th) {
            return "";
        }
        return DeviceInfo2.appVersionName;
    }

    /**
     * Sets the field and persists it under the same key getAdvertisingId reads back.
     */
    private static void setAdvertisingId(final String advertisingId) {
        DeviceInfo2.advertisingId = advertisingId;
        PreferenceStore.putString(SdkCore.getInstance().getContext(), StringDecoder.decode(16461), StringDecoder.decode(77593), DeviceInfo2.advertisingId);
    }

    /**
     * Returns the user agent or null, never an empty string. The first call with a null field
     * loads PreferenceStore; if nothing was stored the field becomes "" and, because only null
     * triggers a reload, each later call returns null without touching preferences until a writer
     * fills the field.
     */
    public static String getUserAgentCached() {
        if (!TextUtils.isEmpty(DeviceInfo2.userAgent)) {
            return DeviceInfo2.userAgent;
        }
        synchronized (userAgentLock) {
            if (TextUtils.isEmpty(DeviceInfo2.userAgent)) {
                if (DeviceInfo2.userAgent == null) {
                    DeviceInfo2.userAgent = PreferenceStore.getString(SdkCore.getInstance().getContext(), StringDecoder.decode(16461), StringDecoder.decode(77588), "");
                    if (!TextUtils.isEmpty(DeviceInfo2.userAgent)) {
                        return DeviceInfo2.userAgent;
                    }
                }
                return null;
            }
            return DeviceInfo2.userAgent;
        }
    }

    /**
     * Joins the current width and height in pixels with a decoded separator, e.g. 1080 and 2400;
     * read fresh on each call, so the order follows rotation.
     */
    public static String getScreenSize(Context context) {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(765))) {
            return "";
        }
        if (context == null) {
            context = SdkCore.getInstance().getContext();
        }
        final boolean consent;
        try {
            final ConsentPrefs consentPrefs = ConsentPrefs.from(SdkCore.getInstance().getContext());
            consent = consentPrefs.isConsented();
        } catch (Exception e) {
            return "";
        }
        if (!consent) {
            return "";
        }
        return new StringBuilder().append((context == null ? SdkCore.getInstance().getContext() : context).getResources().getDisplayMetrics().widthPixels).append(StringDecoder.decode(465)).append((context == null ? SdkCore.getInstance().getContext() : context).getResources().getDisplayMetrics().heightPixels).toString();
    }

    /**
     * Matches the whole input against the decoded pattern; initDeviceId and getDeviceIdSafe apply
     * the same pattern inline. The input must be non-null.
     */
    private static boolean isInvalidId(final String input) {
        return Pattern.matches(StringDecoder.decode(77594), input);
    }

    /**
     * Returns the cached property first, so the flag check applies only until the first read. A
     * null property becomes "" after the lock, which also stops later reads.
     */
    public static String getSystemProperty() {
        if (DeviceInfo2.systemProperty != null) {
            return DeviceInfo2.systemProperty;
        }
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(77595))) {
            return "";
        }
        if (DeviceInfo2.systemProperty == null) {
            synchronized (systemPropertyLock) {
                if (DeviceInfo2.systemProperty == null) {
                    try {
                        DeviceInfo2.systemProperty = System.getProperty(StringDecoder.decode(2897));
                    } catch (Throwable th) {
                    }
                }
            }
        }
        if (DeviceInfo2.systemProperty == null) {
            DeviceInfo2.systemProperty = "";
        }
        return DeviceInfo2.systemProperty;
    }

    /**
     * Caches the package name from getPackageInfoSafe; with the empty fallback PackageInfo this
     * returns null and retries on the next call.
     */
    public static String getPackageName(Context context) {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(5198))) {
            return "";
        }
        if (context == null) {
            context = SdkCore.getInstance().getContext();
        }
        try {
            if (TextUtils.isEmpty(DeviceInfo2.packageName)) {
                DeviceInfo2.packageName = getPackageInfoSafe(context).packageName;
            }
        } catch (Throwable th) {
            return "";
        }
        return DeviceInfo2.packageName;
    }

    /**
     * True when the given flag is set or consent is missing; lighter than isBlocked because it
     * skips the config check.
     */
    private static boolean isDisabled(final String s) {
        return SdkCore.getInstance().containsFlag(s) || !ConsentPrefs.from(SdkCore.getInstance().getContext()).isConsented();
    }

    /**
     * Uses SdkCore's user id tag when one is set; otherwise it probes for known classes under
     * platformLock and keeps a decoded label. Inside the lock the tag is re-read but platformName
     * is not, so two first callers may each probe; both reach the same value.
     */
    public static String getPlatformName() {
        if (!TextUtils.isEmpty(DeviceInfo2.platformName)) {
            return DeviceInfo2.platformName;
        }
        final String userIdTag = SdkCore.getInstance().getUserIdTag();
        if (!TextUtils.isEmpty(userIdTag)) {
            DeviceInfo2.platformName = userIdTag;
        } else {
            synchronized (platformLock) {
                String id = SdkCore.getInstance().getUserIdTag();
                if (TextUtils.isEmpty(id)) {
                    // The last class found decides the value.
                    id = StringDecoder.decode(21);
                    try {
                        Class.forName(StringDecoder.decode(18549));
                        id = StringDecoder.decode(1843);
                    } catch (Throwable th) {
                    }
                    // The second label replaces the first only when both classes load; if the
                    // first class is missing, this block sets neither.
                    try {
                        Class.forName(StringDecoder.decode(77596));
                        id = StringDecoder.decode(5286);
                        Class.forName(StringDecoder.decode(77597));
                        id = StringDecoder.decode(704);
                    } catch (Throwable th2) {
                    }
                    try {
                        Class.forName(StringDecoder.decode(14234));
                        id = StringDecoder.decode(5287);
                    } catch (Throwable th3) {
                    }
                    try {
                        Class.forName(StringDecoder.decode(14246));
                        id = StringDecoder.decode(1353);
                    } catch (Throwable th4) {
                    }
                }
                DeviceInfo2.platformName = id;
            }
        }
        return DeviceInfo2.platformName;
    }

    /**
     * Caches the installer name PackageManager reports, storing "" when none is recorded so the
     * query is not repeated; an exception returns empty without caching.
     */
    public static String getInstallerPackage(Context context) {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6318))) {
            return "";
        }
        if (context == null) {
            context = SdkCore.getInstance().getContext();
        }
        try {
            if (DeviceInfo2.installerPackage == null) {
                DeviceInfo2.installerPackage = context.getPackageManager().getInstallerPackageName(getPackageName(context));
                if (DeviceInfo2.installerPackage == null) {
                    DeviceInfo2.installerPackage = "";
                }
            }
        } catch (Throwable th) {
            return "";
        }
        return DeviceInfo2.installerPackage;
    }

    /**
     * 1 when both reflected classes load, otherwise 0; probed once and cached.
     */
    public static int hasBridgeClasses() {
        if (DeviceInfo2.bridgeClassesFlag == -1) {
            try {
                Class.forName(StringDecoder.decode(40335));
                Class.forName(StringDecoder.decode(40337));
                DeviceInfo2.bridgeClassesFlag = 1;
            } catch (Throwable th) {
                DeviceInfo2.bridgeClassesFlag = 0;
            }
        }
        return DeviceInfo2.bridgeClassesFlag;
    }

    /**
     * The device state an event upload sends (EventReport): the connection the device is on, its
     * network type code. No rule in the tree says which state; this is the changing
     * device value the requests read.
     */
    public static String getDeviceState() {
        return getNetworkTypeCode(SdkCore.getInstance().getContext());
    }

    /**
     * Describes the active connection as text: a decoded default when there is no context, manager
     * or active network, another decoded value for Wi-Fi, a third when the permission check fails
     * or TelephonyManager is missing, and otherwise the getNetworkCategory code, e.g. LTE gives
     * "13" and an unknown type "-1". Nothing is cached.
     */
    public static String getNetworkTypeCode(final Context context) {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(2989))) {
            return "";
        }
        final boolean consent;
        try {
            final ConsentPrefs consentPrefs = ConsentPrefs.from(SdkCore.getInstance().getContext());
            consent = consentPrefs.isConsented();
        } catch (Exception e) {
            return "";
        }
        if (!consent) {
            return "";
        }
        final String decode = StringDecoder.decode(6370);
        if (context == null) {
            return decode;
        }
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(497));
            if (connectivityManager == null) {
                return decode;
            }
            if (ResourceUtils.hasPermission(StringDecoder.decode(13544), context)) {
                final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null) {
                    return decode;
                }
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return StringDecoder.decode(67916);
                }
                try {
                    final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(495));
                    String s = "";
                    if (telephonyManager == null) {
                        s = StringDecoder.decode(58816);
                        return s;
                    }
                    // Concatenating with the empty string turns the int category into text.
                    return (s + getNetworkCategory(telephonyManager.getNetworkType()));
                } catch (Throwable th) {
                    return StringDecoder.decode(58816);
                }
            } else {
                return StringDecoder.decode(58816);
            }
        } catch (Throwable th) {
            return decode;
        }
    }

    /**
     * Returns the first hit from three sources: SdkCore's channel, then an entry in the stored
     * params map, then the config value for SdkCore's app id. Null only when the config lookup
     * also finds nothing.
     */
    public static String getAppId() {
        final String channel = SdkCore.getInstance().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        try {
            final Map<String, Object> storedParams = SdkCore.getInstance().getStoredParamsMap();
            if (storedParams != null) {
                final Object value = storedParams.get(StringDecoder.decode(24220));
                if (value != null) {
                    return value.toString();
                }
            }
        } catch (Throwable th) {
        }
        final ConfigResult parse = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
        if (parse != null) {
            return parse.getValue();
        }
        return null;
    }

    /**
     * Loads the versionName of a fixed decoded package once under versionNameLock; a missing
     * package or a null name caches "", so the query is never retried. Shares field and lock with
     * loadVersionName and setVersionName.
     */
    public static String getVersionNameSafe(final Context context) {
        if (DeviceInfo2.versionName == null) {
            synchronized (versionNameLock) {
                if (DeviceInfo2.versionName == null) {
                    SdkCore.getInstance();
                    try {
                        DeviceInfo2.versionName = context.getPackageManager().getPackageInfo(StringDecoder.decode(142), 0).versionName;
                        if (DeviceInfo2.versionName == null) {
                            DeviceInfo2.versionName = "";
                        }
                        return DeviceInfo2.versionName;
                    } catch (Exception ex) {
                        DeviceInfo2.versionName = "";
                        return "";
                    }
                }
                if (DeviceInfo2.versionName == null) {
                    DeviceInfo2.versionName = "";
                }
            }
        }
        return DeviceInfo2.versionName;
    }

    /**
     * Hands out versionNameLock, so outside code synchronizing on it excludes the two version-name
     * loaders.
     */
    public static Object getDeviceLock() {
        return versionNameLock;
    }

    /**
     * Reads a static int field by reflection once; presetting 0 means a failed read is cached as
     * 0.
     */
    public static int getSdkFieldValue() {
        if (DeviceInfo2.sdkFieldValue != -1) {
            return DeviceInfo2.sdkFieldValue;
        }
        DeviceInfo2.sdkFieldValue = 0;
        try {
            DeviceInfo2.sdkFieldValue = (int) Class.forName(StringDecoder.decode(40327)).getField(StringDecoder.decode(12639)).get(null);
        } catch (Throwable th) {
        }
        return DeviceInfo2.sdkFieldValue;
    }

    /**
     * Caches the default display's density factor as text, e.g. 2.75 becomes "2.75"; the context
     * must be non-null and exceptions reach the caller.
     */
    public static String getDensity(final Context context) {
        if (TextUtils.isEmpty(DeviceInfo2.density)) {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(StringDecoder.decode(2042))).getDefaultDisplay().getMetrics(displayMetrics);
            DeviceInfo2.density = String.valueOf(displayMetrics.density);
        }
        return DeviceInfo2.density;
    }

    /**
     * Prefers the value saved in PreferenceStore, then reads the secure setting and saves it when
     * non-empty. Any result, including empty after a failure, is cached for the process, so a
     * failed read is not retried until restart.
     */
    public static String getSecureSettingsId() {
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6331))) {
            return "";
        }
        if (!ConsentPrefs.from(SdkCore.getInstance().getContext()).isConsented()) {
            return "";
        }
        if (DeviceInfo2.secureSettingsId == null) {
            synchronized (secureSettingsIdLock) {
                if (DeviceInfo2.secureSettingsId == null) {
                    DeviceInfo2.secureSettingsId = PreferenceStore.getString(SdkCore.getInstance().getContext(), StringDecoder.decode(16461), StringDecoder.decode(77598), "");
                    if (TextUtils.isEmpty(DeviceInfo2.secureSettingsId)) {
                        try {
                            DeviceInfo2.secureSettingsId = Settings.Secure.getString(SdkCore.getInstance().getContext().getContentResolver(), StringDecoder.decode(6837));
                            if (TextUtils.isEmpty(DeviceInfo2.secureSettingsId)) {
                                DeviceInfo2.secureSettingsId = "";
                            } else {
                                PreferenceStore.putString(SdkCore.getInstance().getContext(), StringDecoder.decode(16461), StringDecoder.decode(77598), DeviceInfo2.secureSettingsId);
                            }
                        } catch (Throwable th) {
                        }
                        if (DeviceInfo2.secureSettingsId == null) {
                            DeviceInfo2.secureSettingsId = "";
                        }
                    }
                }
            }
        }
        return DeviceInfo2.secureSettingsId;
    }

    /**
     * Reads the platform default user agent without creating a WebView and stores it with the OS
     * release under the same keys DeviceInfo2$3 writes, so getUserAgentCached finds it after a
     * restart. A failure from the user agent call leaves field and preferences unchanged.
     */
    public static void getUserAgentSafe(final Context context) {
        final String decode = StringDecoder.decode(16461);
        try {
            DeviceInfo2.userAgent = WebSettings.getDefaultUserAgent(context);
            PreferenceStore.putString(context, decode, StringDecoder.decode(77588), DeviceInfo2.userAgent);
            PreferenceStore.putString(context, decode, StringDecoder.decode(65573), Build.VERSION.RELEASE);
        } catch (Throwable th) {
        }
    }

    /**
     * Reads the secure setting once per process: 2 when it is non-zero, 1 when zero, -1 when it is
     * missing, unreadable or consent is absent. Consent is checked on every call, even after the
     * value is cached.
     */
    public static int getSecureSettingStatus() {
        if (!ConsentPrefs.from(SdkCore.getInstance().getContext()).isConsented()) {
            return -1;
        }
        if (DeviceInfo2.secureSettingStatus <= 0) {
            if (!DeviceInfo2.secureSettingChecked) {
                synchronized (secureSettingLock) {
                    if (!DeviceInfo2.secureSettingChecked) {
                        DeviceInfo2.secureSettingChecked = true;
                        try {
                            // getInt without a default throws when the setting does not exist,
                            // which lands in the -1 branch.
                            DeviceInfo2.secureSettingStatus = (Settings.Secure.getInt(SdkCore.getInstance().getContext().getContentResolver(), StringDecoder.decode(6836)) != 0) ? 2 : 1;
                        } catch (Throwable th) {
                            DeviceInfo2.secureSettingStatus = -1;
                        }
                    }
                }
                return DeviceInfo2.secureSettingStatus;
            }
        }
        return DeviceInfo2.secureSettingStatus;
    }

    /**
     * Sets SdkCore's device id once, under deviceIdLock so concurrent first calls produce one id.
     * Candidates are tried in order: the extension handler's unique id, the advertising id, the
     * secure settings id, the aid and finally a random UUID. The chosen string is hashed by
     * HexEncoder.hash before it is stored.
     */
    public static void initDeviceId(final Context context) {
        synchronized (deviceIdLock) {
            if (!TextUtils.isEmpty(SdkCore.getInstance().getDeviceId())) {
                return;
            }
            String s = "";
            final ExtensionHandlers extensionHandlers = SdkCore.getInstance().getExtensionHandlers();
            if (extensionHandlers != null) {
                s = extensionHandlers.getUniqueId(context);
            }
            // On the main thread getDeviceIdSafe returns empty unless an id is already stored, so
            // the chain moves on.
            if (TextUtils.isEmpty(s)) {
                s = getDeviceIdSafe(context);
            }
            // An id matching the decoded rejection pattern is discarded the same way as an empty
            // one.
            if (TextUtils.isEmpty(s) || Pattern.matches(StringDecoder.decode(77594), s)) {
                s = getSecureSettingsId();
            }
            if (TextUtils.isEmpty(s)) {
                s = getAid(context);
            }
            if (TextUtils.isEmpty(s)) {
                s = UUID.randomUUID().toString();
            }
            final String hexEncode = HexEncoder.hash(s);
            SdkCore.getInstance().setDeviceId(hexEncode);
            SdkCore.getInstance().getDeviceId();
            // Sent only on the path that sets a new id, with the current time in milliseconds as
            // the last argument.
            AdReporter.reportRaw("", StringDecoder.decode(5286), "", String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Fetches once through DeviceProvider under its own lock; if the provider returns null the
     * field stays null and the fetch repeats next call.
     */
    public static String getWifiIpv4Address() {
        if (isDisabled(StringDecoder.decode(6267))) {
            return "";
        }
        if (DeviceInfo2.wifiIpv4Address == null) {
            synchronized (wifiIpv4Lock) {
                if (DeviceInfo2.wifiIpv4Address == null) {
                    DeviceInfo2.wifiIpv4Address = DeviceProvider.fetchWifiIpv4();
                }
            }
        }
        return DeviceInfo2.wifiIpv4Address;
    }

    /**
     * Returns the advertising id, fetching it from the platform service when none is stored.
     * Holding adIdLock during the fetch makes concurrent callers wait and then reuse the id the
     * first one stored.
     */
    public static String getDeviceIdSafe(final Context context) {
        if (context == null) {
            return "";
        }
        if (SdkCore.getInstance().containsFlag(StringDecoder.decode(671))) {
            return "";
        }
        try {
            if (!ConsentPrefs.from(SdkCore.getInstance().getContext()).isConsented()) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
        final String advertisingId = getAdvertisingId();
        if (!TextUtils.isEmpty(advertisingId)) {
            return advertisingId;
        }
        // A main-thread caller without a stored id gets empty at once, because the fetch below can
        // block for two seconds.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return "";
        }
        synchronized (adIdLock) {
            try {
                if (!TextUtils.isEmpty(DeviceInfo2.advertisingId)) {
                    return DeviceInfo2.advertisingId;
                }
                // A fresh executor with no core threads and at most one worker runs this single
                // fetch and is shut down afterwards.
                final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                final Future<String> submit = threadPoolExecutor.submit((Callable<String>) new Callable<String>() {
                    private String fetchAdId() {
                        String id;
                        try {
                            // Looks up both methods by decoded name through reflection; any
                            // failure falls back to IdentityServiceClient, and a failure there too
                            // yields "".
                            final Object invoke = AdvertisingIdClient.class.getMethod(StringDecoder.decode(6496), Context.class).invoke(null, context);
                            final Method method = AdvertisingIdClient.Info.class.getMethod(StringDecoder.decode(6497));
                            method.setAccessible(true);
                            id = (String) method.invoke(invoke);
                        } catch (Throwable th) {
                            try {
                                id = new IdentityServiceClient().fetchIdentity(context).getId();
                            } catch (Throwable th2) {
                                id = "";
                            }
                        }
                        clearValues();
                        return id;
                    }

                    @Override
                    public final String call() {
                        return fetchAdId();
                    }
                });
                String id;
                try {
                    // Waits at most two seconds for the id.
                    id = submit.get(2L, TimeUnit.SECONDS);
                    // A non-empty id that passes the pattern check is cached and persisted; a
                    // rejected id is still returned to this caller but not stored.
                    if (!TextUtils.isEmpty(id) && !Pattern.matches(StringDecoder.decode(77594), id)) {
                        DeviceInfo2.advertisingId = id;
                        PreferenceStore.putString(SdkCore.getInstance().getContext(), StringDecoder.decode(16461), StringDecoder.decode(77593), DeviceInfo2.advertisingId);
                    }
                } catch (Throwable th) {
                    // On timeout or task failure the executor is shut down, which does not
                    // interrupt the running fetch; its late result is dropped.
                    threadPoolExecutor.shutdown();
                    return "";
                }
                try {
                    threadPoolExecutor.shutdown();
                } catch (Throwable th2) {
                }
                return id;
            } catch (Throwable th4) {
                return "";
            }
        }
    }

    /**
     * Checks a decoded feature once through ResourceUtils and caches 1 or 0; the first call needs
     * a usable context.
     */
    public static int isFeatureAvailable(final Context context) {
        if (DeviceInfo2.featureFlag == -1) {
            DeviceInfo2.featureFlag = ResourceUtils.hasFeature(context, StringDecoder.decode(23038)) ? 1 : 0;
        }
        return DeviceInfo2.featureFlag;
    }

    /**
     * IPv6 counterpart of getWifiIpv4Address, with the same caching and the same refetch when the
     * provider returns null.
     */
    public static String getWifiIpv6Address() {
        if (isDisabled(StringDecoder.decode(6297))) {
            return "";
        }
        if (DeviceInfo2.wifiIpv6Address == null) {
            synchronized (wifiIpv6Lock) {
                if (DeviceInfo2.wifiIpv6Address == null) {
                    DeviceInfo2.wifiIpv6Address = DeviceProvider.fetchWifiIpv6();
                }
            }
        }
        return DeviceInfo2.wifiIpv6Address;
    }

    /**
     * Maps ResourceUtils.isEmulator to one of two decoded strings and caches it after the first
     * call.
     */
    public static String getRootState() {
        if (isDisabled(StringDecoder.decode(6304))) {
            return "";
        }
        if (DeviceInfo2.rootState == null) {
            DeviceInfo2.rootState = (ResourceUtils.isEmulator() ? StringDecoder.decode(21) : StringDecoder.decode(1183));
        }
        return DeviceInfo2.rootState;
    }

    /**
     * Not cached here; each call goes to DeviceProvider once the flag and consent gate passes.
     */
    public static String getSecureValue(final Context context) {
        if (isDisabled(StringDecoder.decode(6298))) {
            return "";
        }
        return DeviceProvider.fetchSecureValue(context);
    }

    /**
     * Caches Build.TYPE on first use; a value equal to the decoded sentinel stays cached but is
     * reported as empty. The isBlocked gate runs on every call.
     */
    public static String getBuildType() {
        if (isBlocked()) {
            return "";
        }
        if (DeviceInfo2.buildType == null) {
            try {
                DeviceInfo2.buildType = Build.TYPE;
            } catch (Throwable th) {
            }
        }
        if (DeviceInfo2.buildType == null) {
            DeviceInfo2.buildType = "";
        } else if (StringDecoder.decode(1094).equals(DeviceInfo2.buildType)) {
            return "";
        }
        return DeviceInfo2.buildType;
    }

    /**
     * Adds the config check to the flag and consent gate before delegating; nothing is cached
     * here.
     */
    public static String getBuildIdSafe(final Context context) {
        if (isNotAllowed(context)) {
            return "";
        }
        if (isDisabled(StringDecoder.decode(6301))) {
            return "";
        }
        return DeviceProvider.fetchBuildId(context);
    }

    /**
     * Unlike the other Build getters, it refills when the cache is empty rather than null, so an
     * empty Build.TAGS is read again on each call.
     */
    public static String getBuildTags() {
        if (isBlocked()) {
            return "";
        }
        if (TextUtils.isEmpty(DeviceInfo2.buildTags)) {
            try {
                DeviceInfo2.buildTags = Build.TAGS;
            } catch (Throwable th) {
            }
        }
        if (DeviceInfo2.buildTags == null) {
            DeviceInfo2.buildTags = "";
        } else if (StringDecoder.decode(1094).equals(DeviceInfo2.buildTags)) {
            return "";
        }
        return DeviceInfo2.buildTags;
    }

    /**
     * No flag or consent gate here; DeviceProvider computes the value once, and a null result is
     * fetched again next time.
     */
    public static String getBuildInfo(final Context context) {
        if (DeviceInfo2.buildInfoCache == null) {
            synchronized (buildInfoLock) {
                if (DeviceInfo2.buildInfoCache == null) {
                    DeviceInfo2.buildInfoCache = DeviceProvider.fetchBuildInfo(context);
                }
            }
        }
        return DeviceInfo2.buildInfoCache;
    }

    /**
     * Same cache-then-filter steps as getBuildType for Build.USER; a Throwable while reading
     * stores "".
     */
    public static String getBuildUser() {
        if (isBlocked()) {
            return "";
        }
        if (DeviceInfo2.buildUser == null) {
            try {
                DeviceInfo2.buildUser = Build.USER;
            } catch (Throwable th) {
                DeviceInfo2.buildUser = "";
            }
        }
        if (DeviceInfo2.buildUser == null) {
            DeviceInfo2.buildUser = "";
        } else if (StringDecoder.decode(1094).equals(DeviceInfo2.buildUser)) {
            return "";
        }
        return DeviceInfo2.buildUser;
    }

    /**
     * Same double-checked caching as getBuildInfo, for DeviceProvider's secondary value.
     */
    public static String getSecondaryBuildInfo(final Context context) {
        if (DeviceInfo2.secondaryBuildInfo == null) {
            synchronized (secondaryBuildLock) {
                if (DeviceInfo2.secondaryBuildInfo == null) {
                    DeviceInfo2.secondaryBuildInfo = DeviceProvider.fetchSecondaryInfo(context);
                }
            }
        }
        return DeviceInfo2.secondaryBuildInfo;
    }

    /**
     * Build.RADIO through the shared cache-then-filter steps; the sentinel stays cached and only
     * the returned value is blanked.
     */
    public static String getBuildRadio() {
        if (isBlocked()) {
            return "";
        }
        if (DeviceInfo2.buildRadio == null) {
            try {
                DeviceInfo2.buildRadio = Build.RADIO;
            } catch (Throwable th) {
                DeviceInfo2.buildRadio = "";
            }
        }
        if (DeviceInfo2.buildRadio == null) {
            DeviceInfo2.buildRadio = "";
        } else if (StringDecoder.decode(1094).equals(DeviceInfo2.buildRadio)) {
            return "";
        }
        return DeviceInfo2.buildRadio;
    }

    /**
     * Delegates to DeviceProvider on each call behind its own flag and consent.
     */
    public static String getSettingsValue(final Context context) {
        if (isDisabled(StringDecoder.decode(6302))) {
            return "";
        }
        return DeviceProvider.fetchSettingsValue(context);
    }

    /**
     * Has no null-to-empty step, so a null Build.BOOTLOADER is cached and returned as null.
     */
    public static String getBuildBootloader() {
        if (isBlocked()) {
            return "";
        }
        if (DeviceInfo2.buildBootloader == null) {
            try {
                DeviceInfo2.buildBootloader = Build.BOOTLOADER;
            } catch (Throwable th) {
                DeviceInfo2.buildBootloader = "";
            }
        }
        if (DeviceInfo2.buildBootloader != null && StringDecoder.decode(1094).equals(DeviceInfo2.buildBootloader)) {
            return "";
        }
        return DeviceInfo2.buildBootloader;
    }

    /**
     * Delegates to DeviceProvider on each call after the isDisabled gate passes.
     */
    public static String getSafeFingerprint(final Context context) {
        if (isDisabled(StringDecoder.decode(6303))) {
            return "";
        }
        return DeviceProvider.fetchSafeFingerprint(context);
    }

    /**
     * Queries the app's own package once with no flags and caches it. On failure, including a null
     * context, an empty PackageInfo is cached instead, so callers always get non-null but may see
     * null or zero fields, and the query is never retried.
     */
    public static PackageInfo getPackageInfoSafe(final Context context) {
        if (DeviceInfo2.packageInfo == null) {
            synchronized (packageInfoLock) {
                if (DeviceInfo2.packageInfo == null) {
                    try {
                        DeviceInfo2.packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    } catch (Throwable th) {
                        if (DeviceInfo2.packageInfo == null) {
                            DeviceInfo2.packageInfo = new PackageInfo();
                        }
                        return DeviceInfo2.packageInfo;
                    }
                    if (DeviceInfo2.packageInfo == null) {
                        DeviceInfo2.packageInfo = new PackageInfo();
                    }
                }
            }
        }
        return DeviceInfo2.packageInfo;
    }

    /**
     * Build.HARDWARE with the same cache, sentinel and isBlocked rules as the other Build getters.
     */
    public static String getBuildHardware() {
        if (isBlocked()) {
            return "";
        }
        if (DeviceInfo2.buildHardware == null) {
            try {
                DeviceInfo2.buildHardware = Build.HARDWARE;
            } catch (Throwable th) {
                DeviceInfo2.buildHardware = "";
            }
        }
        if (DeviceInfo2.buildHardware == null) {
            DeviceInfo2.buildHardware = "";
        } else if (StringDecoder.decode(1094).equals(DeviceInfo2.buildHardware)) {
            return "";
        }
        return DeviceInfo2.buildHardware;
    }

    /**
     * Returns 2 for a ready SIM, 1 for no SIM and -1 otherwise. The gates return -1 before the
     * cache is consulted, so a consent or config change applies at once, while any exception
     * caches -1 for the rest of the process.
     */
    public static int getPhoneSimState(final Context context) {
        try {
            if (isDisabled(StringDecoder.decode(6349))) {
                return -1;
            }
            if (isNotAllowed(context)) {
                return -1;
            }
            if (DeviceInfo2.simState != -999) {
                return DeviceInfo2.simState;
            }
            final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(495));
            if (telephonyManager != null) {
                // Every other state, including unknown, is reported as -1.
                if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    DeviceInfo2.simState = 2;
                } else if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                    DeviceInfo2.simState = 1;
                } else {
                    DeviceInfo2.simState = -1;
                }
            } else {
                DeviceInfo2.simState = -1;
            }
        } catch (Throwable th) {
            DeviceInfo2.simState = -1;
        }
        return DeviceInfo2.simState;
    }

    /**
     * Build.HOST with the same cache, sentinel and isBlocked rules as the other Build getters.
     */
    public static String getBuildHost() {
        if (isBlocked()) {
            return "";
        }
        if (DeviceInfo2.buildHost == null) {
            try {
                DeviceInfo2.buildHost = Build.HOST;
            } catch (Throwable th) {
                DeviceInfo2.buildHost = "";
            }
        }
        if (DeviceInfo2.buildHost == null) {
            DeviceInfo2.buildHost = "";
        } else if (StringDecoder.decode(1094).equals(DeviceInfo2.buildHost)) {
            return "";
        }
        return DeviceInfo2.buildHost;
    }

    /**
     * 2 when the decoded global setting equals 1, 1 for any other value including the default 0.
     * Only the flag gates it; an exception leaves -1, so the read is retried next call.
     */
    public static int getGlobalSettingFlag(final Context context) {
        try {
            if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6350))) {
                return -1;
            }
            if (DeviceInfo2.globalSettingFlag != -1) {
                return DeviceInfo2.globalSettingFlag;
            }
            if (Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(11807), 0) == 1) {
                DeviceInfo2.globalSettingFlag = 2;
            } else {
                DeviceInfo2.globalSettingFlag = 1;
            }
        } catch (Throwable th) {
        }
        return DeviceInfo2.globalSettingFlag;
    }

    /**
     * Build.VERSION.CODENAME with the same cache and sentinel rules as the other Build getters.
     */
    public static String getBuildCodename() {
        if (isBlocked()) {
            return "";
        }
        if (DeviceInfo2.buildCodename == null) {
            try {
                DeviceInfo2.buildCodename = Build.VERSION.CODENAME;
            } catch (Throwable th) {
                DeviceInfo2.buildCodename = "";
            }
        }
        if (DeviceInfo2.buildCodename == null) {
            DeviceInfo2.buildCodename = "";
        } else if (StringDecoder.decode(1094).equals(DeviceInfo2.buildCodename)) {
            return "";
        }
        return DeviceInfo2.buildCodename;
    }

    /**
     * Reads BatteryManager property 4 (BATTERY_PROPERTY_CAPACITY), a percentage, and scales it,
     * e.g. 57 becomes 0.57. The value is cached, so later charge changes are not seen, except that
     * a 0.0 result counts as not read and is fetched again.
     */
    public static double getBatteryLevel(final Context context) {
        try {
            if (isDisabled(StringDecoder.decode(6303))) {
                return 0;
            }
            if (DeviceInfo2.batteryLevel != 0.0) {
                return DeviceInfo2.batteryLevel;
            }
            if (DeviceInfo2.batteryManager == null) {
                DeviceInfo2.batteryManager = (BatteryManager) context.getSystemService(StringDecoder.decode(64118));
            }
            if (DeviceInfo2.batteryManager != null) {
                DeviceInfo2.batteryLevel = DeviceInfo2.batteryManager.getIntProperty(4) / 100.0;
            }
        } catch (Throwable th) {
        }
        return DeviceInfo2.batteryLevel;
    }

    /**
     * Build.VERSION.INCREMENTAL with the same cache and sentinel rules as the other Build getters.
     */
    public static String getBuildIncremental() {
        if (isBlocked()) {
            return "";
        }
        if (DeviceInfo2.buildIncremental == null) {
            try {
                DeviceInfo2.buildIncremental = Build.VERSION.INCREMENTAL;
            } catch (Throwable th) {
                DeviceInfo2.buildIncremental = "";
            }
        }
        if (DeviceInfo2.buildIncremental == null) {
            DeviceInfo2.buildIncremental = "";
        } else if (StringDecoder.decode(1094).equals(DeviceInfo2.buildIncremental)) {
            return "";
        }
        return DeviceInfo2.buildIncremental;
    }

    /**
     * 2 when the decoded secure setting is non-zero, 1 when it is zero or missing (default 0); a
     * failure keeps -1 so the read is retried later.
     */
    public static int getSecureSettingFlag(final Context context) {
        try {
            if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6352))) {
                return -1;
            }
            if (DeviceInfo2.secureSettingFlag != -1) {
                return DeviceInfo2.secureSettingFlag;
            }
            if (Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(54779), 0) != 0) {
                DeviceInfo2.secureSettingFlag = 2;
            } else {
                DeviceInfo2.secureSettingFlag = 1;
            }
        } catch (Throwable th) {
        }
        return DeviceInfo2.secureSettingFlag;
    }

    /**
     * Build.SERIAL with the same cache, sentinel and isBlocked rules as the other Build getters.
     */
    public static String getBuildSerial() {
        if (isBlocked()) {
            return "";
        }
        if (DeviceInfo2.buildSerial == null) {
            try {
                DeviceInfo2.buildSerial = Build.SERIAL;
            } catch (Throwable th) {
                DeviceInfo2.buildSerial = "";
            }
        }
        if (DeviceInfo2.buildSerial == null) {
            DeviceInfo2.buildSerial = "";
        } else if (StringDecoder.decode(1094).equals(DeviceInfo2.buildSerial)) {
            return "";
        }
        return DeviceInfo2.buildSerial;
    }

    /**
     * Build.DISPLAY with the same cache, sentinel and isBlocked rules as the other Build getters.
     */
    public static String getBuildDisplay() {
        if (isBlocked()) {
            return "";
        }
        if (DeviceInfo2.buildDisplay == null) {
            try {
                DeviceInfo2.buildDisplay = Build.DISPLAY;
            } catch (Throwable th) {
                DeviceInfo2.buildDisplay = "";
            }
        }
        if (DeviceInfo2.buildDisplay == null) {
            DeviceInfo2.buildDisplay = "";
        } else if (StringDecoder.decode(1094).equals(DeviceInfo2.buildDisplay)) {
            return "";
        }
        return DeviceInfo2.buildDisplay;
    }

    /**
     * Encodes the aid with HexEncoder.encode once; a later change to the aid does not refresh the
     * cached value, and an empty aid returns empty without caching.
     */
    private static String getAidHash(final Context context) {
        if (context == null) {
            return "";
        }
        try {
            final String aid = getAid(context);
            if (TextUtils.isEmpty(aid)) {
                return "";
            }
            if (TextUtils.isEmpty(DeviceInfo2.aidHash)) {
                DeviceInfo2.aidHash = HexEncoder.encode(aid);
            }
        } catch (Throwable th) {
        }
        return DeviceInfo2.aidHash;
    }

    /**
     * Caches a fixed decoded string after the isBlocked gate; no Build field is read here.
     */
    public static String getBuildProduct() {
        if (isBlocked()) {
            return "";
        }
        if (DeviceInfo2.buildProduct == null) {
            try {
                DeviceInfo2.buildProduct = StringDecoder.decode(21);
            } catch (Throwable th) {
                DeviceInfo2.buildProduct = "";
            }
        }
        return DeviceInfo2.buildProduct;
    }

    /**
     * Also false when the orientation flag makes getOrientation return 0.
     */
    private static boolean isLandscape(final Context context) {
        return getOrientation(context) == 2;
    }

    /**
     * Current width in pixels; throws if neither the argument nor SdkCore supplies a context.
     */
    private static int getScreenWidth(Context context) {
        if (context == null) {
            context = SdkCore.getInstance().getContext();
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Build.BOARD with the same cache, sentinel and isBlocked rules as the other Build getters.
     */
    public static String getBuildBoard() {
        if (isBlocked()) {
            return "";
        }
        if (DeviceInfo2.buildBoard == null) {
            try {
                DeviceInfo2.buildBoard = Build.BOARD;
            } catch (Throwable th) {
                DeviceInfo2.buildBoard = "";
            }
        }
        if (DeviceInfo2.buildBoard == null) {
            DeviceInfo2.buildBoard = "";
        } else if (StringDecoder.decode(1094).equals(DeviceInfo2.buildBoard)) {
            return "";
        }
        return DeviceInfo2.buildBoard;
    }

    /**
     * Current height in pixels, with the same context fallback as getScreenWidth.
     */
    private static int getScreenHeight(Context context) {
        if (context == null) {
            context = SdkCore.getInstance().getContext();
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns the value last passed to setAppUrl, or null if none was set.
     */
    public static String getAppUrl() {
        return appUrl;
    }

    /**
     * Raw TelephonyManager network type for the active connection, with -2 for Wi-Fi and -1 for no
     * context, no manager, no active network, a failed permission check or any exception.
     */
    private static int getNetworkTypeOf(final Context context) {
        if (context == null) {
            return -1;
        }
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(497));
            if (connectivityManager == null) {
                return -1;
            }
            if (ResourceUtils.hasPermission(StringDecoder.decode(13544), context)) {
                final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null) {
                    return -1;
                }
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return -2;
                }
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(495));
                if (telephonyManager == null) {
                    return -1;
                }
                return telephonyManager.getNetworkType();
            } else {
                return -1;
            }
        } catch (Throwable th) {
            return -1;
        }
    }

    /**
     * Scans each interface once and caches the last non-loopback IPv4 address, or empty when none
     * exists or the scan throws.
     */
    public static String getLocalIpv4() {
        try {
            if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6355))) {
                return "";
            }
            if (DeviceInfo2.localIpv4 != null) {
                return DeviceInfo2.localIpv4;
            }
            // With background collection off on a non-release build this returns the still-null
            // field; the finally block then caches "", so later calls return empty without
            // scanning.
            if (!ATSDKGlobalSetting.enableGetDeviceInfoInBg) {
                SdkCore.getInstance();
                if (!SdkCore.isRelease()) {
                    return DeviceInfo2.localIpv4;
                }
            }
            synchronized (localIpv4Lock) {
                if (DeviceInfo2.localIpv4 != null) {
                    return DeviceInfo2.localIpv4;
                }
                // Keeps the last non-loopback address found.
                final Iterator<NetworkInterface> iterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
                while (iterator.hasNext()) {
                    final Iterator<InetAddress> iterator2 = Collections.list(iterator.next().getInetAddresses()).iterator();
                    while (iterator2.hasNext()) {
                        final InetAddress inetAddress = iterator2.next();
                        if (!inetAddress.isLoopbackAddress()) {
                            if (inetAddress instanceof Inet4Address) {
                                final String hostAddress = inetAddress.getHostAddress();
                                if (!TextUtils.isEmpty(hostAddress)) {
                                    DeviceInfo2.localIpv4 = hostAddress;
                                }
                            }
                        }
                    }
                }
                if (DeviceInfo2.localIpv4 == null) {
                    DeviceInfo2.localIpv4 = "";
                }
                return DeviceInfo2.localIpv4;
            }
        } catch (Throwable th) {
            if (DeviceInfo2.localIpv4 == null) {
                DeviceInfo2.localIpv4 = "";
            }
            return DeviceInfo2.localIpv4;
        } finally {
            // Caches an empty address on every path, the value returned is read before this.
            if (DeviceInfo2.localIpv4 == null) {
                DeviceInfo2.localIpv4 = "";
            }
        }
    }

    /**
     * IPv6 twin of getLocalIpv4, with its own flag, lock and field and the same null-then-empty
     * behavior.
     */
    public static String getLocalIpv6() {
        try {
            if (SdkCore.getInstance().containsFlag(StringDecoder.decode(6356))) {
                return "";
            }
            if (DeviceInfo2.localIpv6 != null) {
                return DeviceInfo2.localIpv6;
            }
            if (!ATSDKGlobalSetting.enableGetDeviceInfoInBg) {
                SdkCore.getInstance();
                if (!SdkCore.isRelease()) {
                    return DeviceInfo2.localIpv6;
                }
            }
            synchronized (localIpv6Lock) {
                if (DeviceInfo2.localIpv6 != null) {
                    return DeviceInfo2.localIpv6;
                }
                // Keeps the last non-loopback address found.
                final Iterator<NetworkInterface> iterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
                while (iterator.hasNext()) {
                    final Iterator<InetAddress> iterator2 = Collections.list(iterator.next().getInetAddresses()).iterator();
                    while (iterator2.hasNext()) {
                        final InetAddress inetAddress = iterator2.next();
                        if (!inetAddress.isLoopbackAddress()) {
                            if (inetAddress instanceof Inet6Address) {
                                final String hostAddress = inetAddress.getHostAddress();
                                if (!TextUtils.isEmpty(hostAddress)) {
                                    DeviceInfo2.localIpv6 = hostAddress;
                                }
                            }
                        }
                    }
                }
                if (DeviceInfo2.localIpv6 == null) {
                    DeviceInfo2.localIpv6 = "";
                }
                return DeviceInfo2.localIpv6;
            }
        } catch (Throwable th) {
            if (DeviceInfo2.localIpv6 == null) {
                DeviceInfo2.localIpv6 = "";
            }
            return DeviceInfo2.localIpv6;
        } finally {
            // Caches an empty address on every path, the value returned is read before this.
            if (DeviceInfo2.localIpv6 == null) {
                DeviceInfo2.localIpv6 = "";
            }
        }
    }

    /**
     * Same caching as getPackageInfoSafe but with GET_SIGNATURES; the empty fallback has null
     * signatures, which the digest getters treat as having no signature.
     */
    private static PackageInfo getPackageInfoWithSigs(final Context context) {
        if (DeviceInfo2.packageInfoWithSigs == null) {
            synchronized (signatureInfoLock) {
                if (DeviceInfo2.packageInfoWithSigs == null) {
                    try {
                        DeviceInfo2.packageInfoWithSigs = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                    } catch (Throwable th) {
                        if (DeviceInfo2.packageInfoWithSigs == null) {
                            DeviceInfo2.packageInfoWithSigs = new PackageInfo();
                        }
                        return DeviceInfo2.packageInfoWithSigs;
                    }
                    if (DeviceInfo2.packageInfoWithSigs == null) {
                        DeviceInfo2.packageInfoWithSigs = new PackageInfo();
                    }
                }
            }
        }
        return DeviceInfo2.packageInfoWithSigs;
    }

    /**
     * Silent twin of getVersionNameSafe used by collectDeviceInfo: loads the same decoded
     * package's versionName once and caches "" on failure, returning nothing.
     */
    private static void loadVersionName(final Context context) {
        SdkCore.getInstance();
        if (DeviceInfo2.versionName == null) {
            synchronized (versionNameLock) {
                if (DeviceInfo2.versionName == null) {
                    try {
                        if (DeviceInfo2.versionName == null) {
                            DeviceInfo2.versionName = context.getPackageManager().getPackageInfo(StringDecoder.decode(142), 0).versionName;
                        }
                    } catch (Throwable th) {
                        if (DeviceInfo2.versionName == null) {
                            DeviceInfo2.versionName = "";
                        }
                        return;
                    }
                    if (DeviceInfo2.versionName == null) {
                        DeviceInfo2.versionName = "";
                    }
                }
            }
        }
    }

    /**
     * Asks ConfigManager whether the config entry for SdkCore's app id reports isAllowed, and
     * inverts the answer.
     */
    private static boolean isNotAllowed(final Context context) {
        return !ConfigManager.getInstance(context).getConfig(SdkCore.getInstance().getAppId()).isAllowed();
    }

    /**
     * Created once when the class loads, so each call in the same process returns the same value
     * and a restart gives a new one.
     */
    private static final String deviceSeed = java.util.UUID.randomUUID().toString();

    /** The app part of a generated id (CommonUtil2): the app's package name. */
    public static String getAppContextInfo(Context context) {
        return context != null ? context.getPackageName() : "";
    }

    /** The device part of a generated id: a random value made once per process (no device data). */
    public static String getDeviceSeed() {
        return deviceSeed;
    }
}
