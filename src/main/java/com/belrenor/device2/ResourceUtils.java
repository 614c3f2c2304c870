package com.belrenor.device2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

// Helpers the SDK shares: resources looked up by name, sizes, extras maps, device checks.
public final class ResourceUtils {
    public static final char[] chars = new char[0];
    public static final char[] charTable = new char[0];
    public static final char[] CHARS = new char[0];

    private ResourceUtils() {
    }

    public static int getResId(Context context, String name, String type) {
        if (context == null || TextUtils.isEmpty(name)) return 0;
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResourceId(Context context, String name, String type) {
        return getResId(context, name, type);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // Screen size in dp under the keys the MRAID callers read.
    public static HashMap<String, Integer> getScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        HashMap<String, Integer> info = new HashMap<>();
        info.put(StringDecoder.decode(593), Math.round(dm.widthPixels / dm.density));
        info.put(StringDecoder.decode(594), Math.round(dm.heightPixels / dm.density));
        return info;
    }

    public static String[] toStringArray(JSONArray array) {
        if (array == null) return null;
        String[] out = new String[array.length()];
        for (int i = 0; i < out.length; i++) out[i] = array.optString(i);
        return out;
    }

    public static Object getValue(Map map, String key, Object fallback) {
        if (map == null || !map.containsKey(key)) return fallback;
        Object value = map.get(key);
        if (value == null || (fallback != null && !fallback.getClass().isInstance(value))) return fallback;
        return value;
    }

    public static Object getExtra(Map map, String key, Object fallback) {
        return getValue(map, key, fallback);
    }

    public static Object getOrDefault(Map map, String key, Object fallback) {
        return getValue(map, key, fallback);
    }

    public static String getString(String key, Map map) {
        if (map == null) return null;
        Object value = map.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static String getMapValue(String key, Map map) {
        return getString(key, map);
    }

    // The label is a JSON object of macro names and values; anything else gives no macros.
    public static LinkedHashMap toMacroMap(String label) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(label)) return map;
        try {
            JSONObject json = new JSONObject(label);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, json.optString(k));
            }
        } catch (Exception ignored) {
        }
        return map;
    }

    public static String stackTraceToString(StackTraceElement[] trace) {
        StringBuilder sb = new StringBuilder();
        if (trace != null) {
            for (StackTraceElement e : trace) sb.append(e).append('\n');
        }
        return sb.toString();
    }

    // Creates the named implementation of an optional module, or null when it is absent.
    public static Object newInstance(Class type, String className) {
        try {
            Class<?> c = Class.forName(className);
            return type.isAssignableFrom(c) ? c.getDeclaredConstructor().newInstance() : null;
        } catch (Throwable t) {
            return null;
        }
    }

    public static Object loadImplementation(Class type, String className) {
        return TextUtils.isEmpty(className) ? null : newInstance(type, className);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    // True when some installed app can open the deep link.
    public static boolean isAvailable(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            return intent.resolveActivity(context.getPackageManager()) != null;
        } catch (Throwable t) {
            return false;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable t) {
            return null;
        }
    }

    // Network is connected.
    public static boolean isReady(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    // Connected over mobile data.
    public static boolean checkDeviceState(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    // The system reports low memory.
    public static boolean isEnabled(Context context) {
        try {
            android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            return mi.lowMemory;
        } catch (Throwable t) {
            return false;
        }
    }

    // The SDK runs inside a native (not a cross-platform) host: no Unity, Flutter or Cocos player class.
    public static boolean isNativeMode() {
        for (String c : new String[]{"com.unity3d.player.UnityPlayer", "io.flutter.embedding.engine.FlutterEngine", "org.cocos2dx.lib.Cocos2dxActivity"}) {
            try {
                Class.forName(c);
                return false;
            } catch (Throwable ignored) {
            }
        }
        return true;
    }

    // Device is 64-bit capable.
    public static boolean isSupported() {
        return android.os.Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    // Older OS versions that need the compatibility path.
    public static boolean isCompatDevice() {
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q;
    }
}
