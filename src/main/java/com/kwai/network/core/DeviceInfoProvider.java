/*
 * Resolves key paths that begin with a fixed prefix into live device, app, network and session
 * values. The static FACTORY, at priority 30, takes the text after the first seven characters and
 * splits it at the first dot into key and subKey. evaluate maps key to one of forty cases by
 * hashing it and then comparing it with decoded strings. Two of those cases branch again on
 * subKey. Several readings are cached in static fields after the first call: the session UUID and
 * start time, total memory, data storage size and the main-process flag.
 */
package com.kwai.network.core;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.framework.adRequest.info.AppInfo;
import com.kwai.network.framework.adRequest.info.DeviceInfo;
import com.kwai.network.framework.adRequest.info.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceInfoProvider extends NamedOption {

    /**
     * Factory that builds an instance for every key path carrying the prefix and returns null for
     * any other path.
     */
    public static final KeyPathFactory FACTORY;

    /**
     * The first segment after the prefix; evaluate uses it to choose which value to read.
     */
    public final String key;
    /**
     * The rest of the path after that dot, or null when there is none. One grouped key
     * dereferences it without a null check.
     */
    public final String subKey;
    /**
     * Shared by every instance and created lazily by the session-start and UUID cases, so both
     * return the same value on every later call through this class.
     */
    public static SessionState sharedState;

    /**
     * FACTORY passes the full key path as name, the segment before the first dot as key, and the
     * rest as subKey.
     */
    public DeviceInfoProvider(String name, String key, String subKey) {
        super(name);
        this.key = key;
        this.subKey = subKey;
    }

    /**
     * Neither argument is read; the result depends only on key, subKey, the application context
     * and static state.
     */
    @Override
    public Object evaluate(CommandContext context, Object obj) {
        char c;
        // Kept in a local because the same decoded string serves both as a top-level key and as a
        // subKey in the grouped case.
        String value = StringDecoder.decode(66981);
        Context appContext = ServiceManager.getContext();
        // Two-step dispatch: the hash picks a branch, and equals then confirms the match and sets
        // the index c. A string that collides on the hash but differs in text gets 65535, as does
        // any unknown hash. 65535 matches none of the cases 0 to 39 below, so it reaches the
        // default branch.
        switch (key.hashCode()) {
            case -2097327768:
                if (key.equals(StringDecoder.decode(70203))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -1940613496:
                if (key.equals(StringDecoder.decode(64596))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -1867990342:
                if (key.equals(StringDecoder.decode(70202))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -1834903148:
                if (key.equals(StringDecoder.decode(70201))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case -1613589672:
                if (key.equals(StringDecoder.decode(6276))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case -1477067101:
                if (key.equals(StringDecoder.decode(40836))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case -1393201807:
                if (key.equals(StringDecoder.decode(70200))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case -1373782503:
                if (key.equals(StringDecoder.decode(70199))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case -1354792126:
                if (key.equals(StringDecoder.decode(7163))) {
                    c = 8;
                    break;
                }
                c = 65535;
                break;
            case -1335157162:
                if (key.equals(StringDecoder.decode(2824))) {
                    c = 9;
                    break;
                }
                c = 65535;
                break;
            case -1233231188:
                if (key.equals(StringDecoder.decode(70198))) {
                    c = 10;
                    break;
                }
                c = 65535;
                break;
            case -1081592057:
                if (key.equals(StringDecoder.decode(70197))) {
                    c = 11;
                    break;
                }
                c = 65535;
                break;
            case -810883302:
                if (key.equals(StringDecoder.decode(6619))) {
                    c = 12;
                    break;
                }
                c = 65535;
                break;
            case -794273169:
                if (key.equals(StringDecoder.decode(14039))) {
                    c = 13;
                    break;
                }
                c = 65535;
                break;
            case -433515093:
                if (key.equals(StringDecoder.decode(40663))) {
                    c = 14;
                    break;
                }
                c = 65535;
                break;
            case -331239923:
                if (key.equals(StringDecoder.decode(6303))) {
                    c = 15;
                    break;
                }
                c = 65535;
                break;
            case -309474065:
                if (key.equals(value)) {
                    c = 16;
                    break;
                }
                c = 65535;
                break;
            case -266803431:
                if (key.equals(StringDecoder.decode(70196))) {
                    c = 17;
                    break;
                }
                c = 65535;
                break;
            case -60954614:
                if (key.equals(StringDecoder.decode(70195))) {
                    c = 18;
                    break;
                }
                c = 65535;
                break;
            case -38935914:
                if (key.equals(StringDecoder.decode(70194))) {
                    c = 19;
                    break;
                }
                c = 65535;
                break;
            case 104164:
                if (key.equals(StringDecoder.decode(2823))) {
                    c = 20;
                    break;
                }
                c = 65535;
                break;
            case 106409:
                if (key.equals(StringDecoder.decode(70193))) {
                    c = 21;
                    break;
                }
                c = 65535;
                break;
            case 179417177:
                if (key.equals(StringDecoder.decode(70192))) {
                    c = 22;
                    break;
                }
                c = 65535;
                break;
            case 268444669:
                if (key.equals(StringDecoder.decode(70191))) {
                    c = 23;
                    break;
                }
                c = 65535;
                break;
            case 337562718:
                if (key.equals(StringDecoder.decode(70190))) {
                    c = 24;
                    break;
                }
                c = 65535;
                break;
            case 349175804:
                if (key.equals(StringDecoder.decode(70189))) {
                    c = 25;
                    break;
                }
                c = 65535;
                break;
            case 351608024:
                if (key.equals(StringDecoder.decode(1707))) {
                    c = 26;
                    break;
                }
                c = 65535;
                break;
            case 523214908:
                if (key.equals(StringDecoder.decode(70188))) {
                    c = 27;
                    break;
                }
                c = 65535;
                break;
            case 607796817:
                if (key.equals(StringDecoder.decode(4337))) {
                    c = 28;
                    break;
                }
                c = 65535;
                break;
            case 632421464:
                if (key.equals(StringDecoder.decode(70187))) {
                    c = 29;
                    break;
                }
                c = 65535;
                break;
            case 688591589:
                if (key.equals(StringDecoder.decode(24642))) {
                    c = 30;
                    break;
                }
                c = 65535;
                break;
            case 688906115:
                if (key.equals(StringDecoder.decode(24643))) {
                    c = 31;
                    break;
                }
                c = 65535;
                break;
            case 780852260:
                if (key.equals(StringDecoder.decode(11251))) {
                    c = 32;
                    break;
                }
                c = 65535;
                break;
            case 842986735:
                if (key.equals(StringDecoder.decode(70186))) {
                    c = 33;
                    break;
                }
                c = 65535;
                break;
            case 1109191185:
                if (key.equals(StringDecoder.decode(27545))) {
                    c = 34;
                    break;
                }
                c = 65535;
                break;
            case 1282983243:
                if (key.equals(StringDecoder.decode(22479))) {
                    c = 35;
                    break;
                }
                c = 65535;
                break;
            case 1812004436:
                if (key.equals(StringDecoder.decode(11310))) {
                    c = 36;
                    break;
                }
                c = 65535;
                break;
            case 1843485230:
                if (key.equals(StringDecoder.decode(4239))) {
                    c = 37;
                    break;
                }
                c = 65535;
                break;
            case 1874684019:
                if (key.equals(StringDecoder.decode(1966))) {
                    c = 38;
                    break;
                }
                c = 65535;
                break;
            case 2039817991:
                if (key.equals(StringDecoder.decode(70185))) {
                    c = 39;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // The char literals used as labels below stand for their numeric values: '\b' is 8, '\t'
        // is 9, '\n' is 10, '\f' is 12 and '\r' is 13.
        switch (c) {
            case 0:
                return DeviceInfo2.countrySource;
            case 1:
                return DeviceInfo2.networkType;
            case 2:
                // Formats the current time with a fixed pattern in the device's default time zone.
                // Locale.US keeps digits and names the same whatever locale the user has chosen.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(2639), Locale.US);
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                return simpleDateFormat.format(new Date());
            case 3:
                return DeviceInfo2.isAccessibilityEnabled(appContext);
            case 4:
                return Locale.getDefault().getLanguage();
            case 5:
                return DeviceInfo2.getCountryCode();
            case 6:
                return IoUtils.getDeviceStorage(appContext);
            case 7:
                return DeviceInfo2.anyProbeFileExists();
            // Returns the shared cache object itself, not a snapshot of it.
            case '\b':
                return JsFunctionRegistry.objectCache;
            case '\t':
                // Second-level dispatch over the text after the dot for the build-and-memory
                // group. c5 starts at 65535, so an unmatched subKey reaches the default branch and
                // returns null. Index 6 can be assigned but has no case of its own, so it also
                // returns null.
                char c5 = 65535;
                switch (subKey.hashCode()) {
                    case -1684861412:
                        if (subKey.equals(StringDecoder.decode(70217))) {
                            c5 = '\n';
                            break;
                        }
                        break;
                    case -1375934236:
                        if (subKey.equals(StringDecoder.decode(43753))) {
                            c5 = 4;
                            break;
                        }
                        break;
                    case -1180121525:
                        if (subKey.equals(StringDecoder.decode(70216))) {
                            c5 = 5;
                            break;
                        }
                        break;
                    case -369295337:
                        if (subKey.equals(StringDecoder.decode(70215))) {
                            c5 = '\t';
                            break;
                        }
                        break;
                    case -309474065:
                        if (subKey.equals(value)) {
                            c5 = 2;
                            break;
                        }
                        break;
                    case 3373707:
                        if (subKey.equals(StringDecoder.decode(53))) {
                            c5 = 1;
                            break;
                        }
                        break;
                    case 20290282:
                        if (subKey.equals(StringDecoder.decode(70214))) {
                            c5 = 6;
                            break;
                        }
                        break;
                    case 93997959:
                        if (subKey.equals(StringDecoder.decode(6272))) {
                            c5 = 3;
                            break;
                        }
                        break;
                    case 104069929:
                        if (subKey.equals(StringDecoder.decode(6273))) {
                            c5 = 0;
                            break;
                        }
                        break;
                    case 523994673:
                        if (subKey.equals(StringDecoder.decode(70213))) {
                            c5 = 11;
                            break;
                        }
                        break;
                    case 984534818:
                        if (subKey.equals(StringDecoder.decode(70212))) {
                            c5 = '\b';
                            break;
                        }
                        break;
                    case 1111775401:
                        if (subKey.equals(StringDecoder.decode(70211))) {
                            c5 = 7;
                            break;
                        }
                        break;
                    case 2075806020:
                        if (subKey.equals(StringDecoder.decode(70210))) {
                            c5 = '\f';
                            break;
                        }
                        break;
                }
                // Decoded once here and shared by the two ActivityManager lookups in this group.
                String serviceName = StringDecoder.decode(139);
                switch (c5) {
                    case 0:
                        return Build.MODEL;
                    case 1:
                        return Build.DEVICE;
                    case 2:
                        return Build.PRODUCT;
                    case 3:
                        return Build.BRAND;
                    case 4:
                        return Build.FINGERPRINT;
                    case 5:
                        // This subKey always yields the integer 0.
                        return 0;
                    case 7:
                        // Whether the current process runs as a 64-bit process.
                        return android.os.Process.is64Bit();
                    case '\b':
                        return Build.CPU_ABI;
                    case '\t': {
                        // total memory is read once and cached
                        long totalMemory = MemoryUtils.totalMemory;
                        // Zero means total memory has not been read yet. The value from
                        // ActivityManager is stored in MemoryUtils.totalMemory and reused on later
                        // calls.
                        if (0L == totalMemory) {
                            System.currentTimeMillis();
                            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                            ActivityManager activityManager = (ActivityManager) appContext.getSystemService(serviceName);
                            activityManager.getMemoryInfo(memoryInfo);
                            MemoryUtils.totalMemory = memoryInfo.totalMem;
                            if (Runtime.getRuntime().maxMemory() == Long.MAX_VALUE) {
                                activityManager.getMemoryClass();
                            }
                            totalMemory = MemoryUtils.totalMemory;
                        }
                        // Shifting right by 20 bits converts bytes to whole MiB; for example,
                        // 4,294,967,296 bytes gives 4096.
                        return (int) (totalMemory >> 20);
                    }
                    case '\n': {
                        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(serviceName);
                        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                        activityManager.getMemoryInfo(memoryInfo);
                        // Unlike total memory, available memory is read fresh on each call and
                        // returned in MiB, so 1,610,612,736 bytes gives 1536.
                        return (int) (memoryInfo.availMem >> 20);
                    }
                    case 11:
                        // Maximum heap size of this VM in MiB; for example, a limit of 536,870,912
                        // bytes gives 512.
                        return (int) (Runtime.getRuntime().maxMemory() >> 20);
                    case '\f':
                        // A negative value marks the data directory as not yet measured. It is
                        // measured once, cached, and returned in MiB.
                        if (DeviceInfo2.dataStorageSize < 0L) {
                            DeviceInfo2.dataStorageSize = StorageUtils.getStorageSize(Environment.getDataDirectory());
                        }
                        return (int) (DeviceInfo2.dataStorageSize >> 20);
                    default:
                        return null;
                }
            case '\n':
                // True only when evaluate is called on the main thread.
                return Looper.myLooper() == Looper.getMainLooper();
            case 11:
                // The Boolean cache is null until the first call. After that, the answer is true
                // only when the process name is non-empty and equal to the package name.
                if (ProcessNameResolver.sIsMainProcess == null) {
                    String processName = ProcessNameResolver.getProcessName(appContext);
                    ProcessNameResolver.sIsMainProcess = !TextUtils.isEmpty(processName) && processName.equals(appContext.getPackageName());
                }
                // The cached flag is reported as 1 or 0 rather than as a boolean.
                return ProcessNameResolver.sIsMainProcess.booleanValue() ? 1 : 0;
            case '\f':
                return DeviceInfo2.getVolumeRatio(appContext);
            case '\r':
                return AppInfo.buildJson();
            case 14:
                return appContext.getCacheDir();
            case 15:
                return DeviceInfo2.getBatteryLevel(appContext);
            case 16:
            // Keys 16 and 21 return the same decoded constant; keys 26 and 31 below do the same
            // with another constant.
            case 21:
                return StringDecoder.decode(70209);
            case 17:
                return new UserInfo().toJson();
            case 18:
                return DeviceInfo2.getSystemSettingInt(appContext);
            case 19:
                return appContext.getExternalCacheDir();
            case 20:
                return DeviceInfo2.getAnonymousId();
            case 22:
                // The first call records elapsedRealtime in sharedState, and every later call
                // returns that instant. Zero means unset. The value is converted from milliseconds
                // to seconds as a double, so 123,456 ms gives 123.456.
                if (sharedState == null) {
                    sharedState = new SessionState();
                }
                if (sharedState.startTime == 0) {
                    sharedState.startTime = SystemClock.elapsedRealtime();
                }
                return ((double) sharedState.startTime) / 1000.0d;
            case 23:
                return ServiceManager.getInitTime();
            case 24:
                return Build.VERSION.RELEASE;
            case 25:
                return DeviceInfo2.isDebuggable(appContext);
            case 26:
            case 31:
                return StringDecoder.decode(2779);
            case 27:
                return IoUtils.getTotalStorage(appContext);
            case 28:
                if (sharedState == null) {
                    sharedState = new SessionState();
                }
                // The UUID is generated once per sharedState and then returned unchanged, so the
                // same string serves the whole session.
                if (sharedState.uuid == null) {
                    sharedState.uuid = UUID.randomUUID().toString();
                }
                return sharedState.uuid;
            case 29:
                return DeviceInfo2.getMusicVolume(appContext);
            case 30:
                // Always returns this fixed integer.
                return 10221;
            case 32:
                return DeviceInfo.create().toJson();
            case 33:
                return DeviceInfo2.getEnabledAccessibilityServices(appContext);
            case 34:
                return StringDecoder.decode(70208);
            case 35:
                return DeviceInfo2.getChargingType(appContext);
            case 36:
                return Build.VERSION.SDK_INT;
            case 37:
                // A null or unmatched subKey returns null.
                char c6 = 65535;
                // Network group: index 0 checks for a VPN, and 1 returns a decoded constant. Index
                // 2 reports whether any active network is connected, 3 whether it is connected
                // over ConnectivityManager.TYPE_MOBILE, and 4 whether it is connected with type 1,
                // which is ConnectivityManager.TYPE_WIFI.
                switch (subKey == null ? 0 : subKey.hashCode()) {
                    case 100481898:
                        if (subKey.equals(StringDecoder.decode(70207))) {
                            c6 = 0;
                            break;
                        }
                        break;
                    case 109264530:
                        if (subKey.equals(StringDecoder.decode(27560))) {
                            c6 = 1;
                            break;
                        }
                        break;
                    case 599209215:
                        if (subKey.equals(StringDecoder.decode(70206))) {
                            c6 = 2;
                            break;
                        }
                        break;
                    case 1556253181:
                        if (subKey.equals(StringDecoder.decode(70205))) {
                            c6 = 3;
                            break;
                        }
                        break;
                    case 1647239786:
                        if (subKey.equals(StringDecoder.decode(70204))) {
                            c6 = 4;
                            break;
                        }
                        break;
                }
                if (c6 == 0) {
                    return DeviceInfo2.isVpnConnected(appContext);
                }
                if (c6 == 1) {
                    return StringDecoder.decode(21);
                }
                if (c6 == 2) {
                    // Any exception during the lookup is reported as false, so these checks return
                    // a Boolean rather than throwing.
                    try {
                        NetworkInfo activeNetworkInfo = NetworkUtils2.getActiveNetworkInfo(appContext);
                        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                if (c6 == 3) {
                    try {
                        NetworkInfo activeNetworkInfo = NetworkUtils2.getActiveNetworkInfo(appContext);
                        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
                    } catch (Exception e) {
                        // Unlike the neighboring checks, this branch returns false without
                        // printing the stack trace.
                        return false;
                    }
                }
                if (c6 == 4) {
                    try {
                        NetworkInfo activeNetworkInfo = NetworkUtils2.getActiveNetworkInfo(appContext);
                        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && 1 == activeNetworkInfo.getType();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                return null;
            case 38:
                return StringDecoder.decode(10296);
            case 39:
                // Milliseconds since boot, boxed as a Long.
                return Long.valueOf(SystemClock.elapsedRealtime());
            default:
                // A key that matches no case is resolved as a path lookup with a null root and
                // subKey as the path.
                return ValueHelper.getPathValue((Object) null, this.subKey);
        }
    }


    static {

        FACTORY = new KeyPathFactory() {
            @Override
            public int getPriority() {
                return 30;
            }

            @Override
            public NamedOption create(String keyPath) {
                DeviceInfoProvider deviceInfoProvider = null;
                // Needs the prefix plus at least one more character. For the prefix followed by
                // "a.b.c", key is "a" and subKey is "b.c". With just "a", subKey is null. With
                // ".x", key is the empty string, which falls to the default branch of evaluate.
                if (keyPath.startsWith(StringDecoder.decode(70184)) && keyPath.length() > 7) {
                    String substring = keyPath.substring(7);
                    // 46 is the char code of '.', so only the first dot splits the path and later
                    // dots stay in subKey.
                    int indexOf = substring.indexOf(46);
                    if (indexOf < 0) {
                        deviceInfoProvider = new DeviceInfoProvider(keyPath, substring, null);
                    } else {
                        deviceInfoProvider = new DeviceInfoProvider(keyPath, substring.substring(0, indexOf), substring.substring(indexOf + 1));
                    }
                }
                return deviceInfoProvider;
            }
        };
    }

    /**
     * Holds per-process session values; null and 0 mean "not yet set".
     */
    public static class SessionState {

        public String uuid;
        public long startTime;

    }
}
