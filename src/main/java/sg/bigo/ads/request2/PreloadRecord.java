package sg.bigo.ads.request2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import com.SigL360;

/**
 * The app and device facts every request sends: the init job fills the fields it reads once, the
 * getters read what changes (battery, memory, storage, network) when asked. RequestBuilder2 packs
 * them into the info string; as the requests' parameters (an.g) they go into each request body.
 */
public class PreloadRecord extends sg.bigo.ads.parcel.AdConfig2 implements sg.bigo.ads.an.g, sg.bigo.ads.parcel.g {
    public final sg.bigo.ads.api.AdConfig config;
    public final Context context;
    public final sg.bigo.ads.cf.e settings;
    public final Device deviceInfo;
    final long created = SystemClock.elapsedRealtime();
    public String adVersion;
    public String androidId;
    public int appSignalCounter;
    public String brand = Build.BRAND;
    public int density;
    public String locale;
    public String manufacturer;
    public int minVersion;
    public String model;
    public String pkgName;
    public int terminalType;
    /** Set by the init job: network type, operator, screen size in px and dp, a package's version, SIM country, OS version, country, time zone, target SDK, installer. */
    public int g;
    public String j;
    public String k;
    public String m;
    public String n;
    public String o;
    public String p;
    public String q_2;
    public String s_2;
    public int t;
    public String u;

    public PreloadRecord(Context context, sg.bigo.ads.api.AdConfig config, sg.bigo.ads.cf.e settings) {
        this.context = context;
        this.config = config;
        this.settings = settings;
        this.deviceInfo = new Device(context);
        this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String s(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public String getAppName() {
        return s(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public int getBatteryLevel() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    }

    public String getChannelSignature() {
        return s(config == null ? null : config.getChannel());
    }

    public AdDimensions getDimensions() {
        AdDimensions size = new AdDimensions();
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        size.width = metrics.widthPixels;
        size.height = metrics.heightPixels;
        size.scale = metrics.density;
        return size;
    }

    /** The advertising id the SDK read, or "". */
    public String getGaid() {
        return sg.bigo.ads.prefs.AdPrefs.getToken();
    }

    /** Time since the record was made, in ms. */
    public int getLoadDuration() {
        return (int) (SystemClock.elapsedRealtime() - created);
    }

    /** Free memory, in MB. */
    public int getMemoryFree() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return (int) (info.availMem >> 20);
    }

    /** All memory, in MB. */
    public int getMemoryTotal() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return (int) (info.totalMem >> 20);
    }

    public String getNetwork() {
        return String.valueOf(sg.bigo.ads.bw.b.b(context));
    }

    /** Free storage, in MB. */
    public int getStorageFree() {
        return (int) (new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes() >> 20);
    }

    /** All storage, in MB. */
    public int getStorageTotal() {
        return (int) (new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes() >> 20);
    }

    public String getUserAgent() {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            return s(System.getProperty("http.agent"));
        }
    }

    /** The user's country as the locale gives it. */
    public String getUserLocation() {
        return s(q_2);
    }

    /** The app's channel. */
    public String getUserChannel() {
        return s(config == null ? null : config.getChannel());
    }

    public boolean isAcCharging() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == BatteryManager.BATTERY_PLUGGED_AC;
    }

    /** Android 11 and later limit which apps an app can see. */
    public boolean isAppListLimited() {
        return context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public boolean isCharging() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public boolean isGpsEnabled() {
        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return location != null && location.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override public int L() { return getStorageTotal(); }
    @Override public int M() { return getStorageFree(); }
    @Override public int N() { return getMemoryFree(); }
    @Override public String a() { return s(config == null ? null : config.getAppKey()); }
    @Override public String b() { return s(adVersion); }
    @Override public String c() { return s(pkgName); }
    @Override public int d() { return minVersion; }
    @Override public String e() { return s(config == null ? null : config.getChannel()); }
    @Override public String i() { return SigL360.d(6850); }
    @Override public String j() { return Build.VERSION.RELEASE; }
    @Override public String k() { return s(manufacturer); }
    @Override public String l() { return s(brand); }
    @Override public String m() { return s(model); }
    @Override public String o() { return s(locale); }
    @Override public int p() { return density; }
    @Override public String q() { return s(androidId); }
    @Override public String r() { return getUserAgent(); }
    @Override public String s() { return sg.bigo.ads.common.utils.StringUtils2.encode(sg.bigo.ads.common.utils.PermissionUtils.getPermissions()); }
    @Override public String t() { return getNetwork(); }
    @Override public String y() { return SigL360.d(26377); }
    @Override public String A() { return getAppName(); }
    @Override public String B() { return s(sg.bigo.ads.codec.AdCodec.getDeviceMask(context)); }
    @Override public String C() { return deviceInfo.getCountry(); }
    @Override public long D() { return System.currentTimeMillis(); }
    @Override public String E() { return deviceInfo.getSimInfo(); }
    @Override public String G() { return getGaid(); }
    @Override public String Q() { return ""; }
    @Override public String R() { return getUserLocation(); }
    @Override public String S() { return getUserChannel(); }
    @Override public String T() { return ""; }
    @Override public String X() { return ""; }
    @Override public String aa() { return ""; }
    @Override public int ab() { return terminalType; }
    @Override public String ae() { return getChannelSignature(); }
    @Override public Context af() { return context; }
    @Override public boolean ag() { return sg.bigo.ads.sysinfo.SystemInfo.isRestricted(context); }
    @Override public int ah() { return sg.bigo.ads.sysinfo.SystemInfo.getBackgroundDataUsage(context); }
    @Override public boolean ai() { return sg.bigo.ads.sysinfo.SystemInfo.isScreenOn(context); }
    @Override public int av() { return sg.bigo.ads.adinfo.AdInfoHelper.getUserId(); }

    /** The SIM's country and operator. */
    public static final class Device {
        final TelephonyManager telephony;

        Device(Context context) {
            this.telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }

        public String getCountry() {
            String country = telephony == null ? null : telephony.getSimCountryIso();
            return country == null ? "" : country;
        }

        public String getSimInfo() {
            String operator = telephony == null ? null : telephony.getSimOperator();
            return operator == null ? "" : operator;
        }
    }
}
