package com.brilano.sdk.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brilano.sdk.core.common.util.Schedulers2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A network's init manager: starts the network's SDK with the server's extras, and names what the
 * network needs (SDK class, activities, services, providers, permissions ...) for the SDK check.
 */
public abstract class ATInitMediation {

    /** Told when a network started with extra infos (used by SdkCore's own log-report start). */
    public interface ATInitMediationRequestCallback extends MediationInitCallback {
        void onSuccess(String[] infos);

        @Override
        default void onSuccess() {
            onSuccess(new String[0]);
        }
    }

    private static final Map<String, String> savedInitData = new HashMap<>();
    private String devBundleName;

    /** Passes the user's data consent to the network; false when the network takes none. */
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return false;
    }

    public void runOnThreadPool(Runnable runnable) {
        Schedulers2.TaskExecutor.getInstance().execute(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Records the ids a network was started with; true when they differ from the ones recorded
     * before (the network then runs with other ids than its first start).
     */
    public boolean checkToSaveInitData(String networkName, Map<String, Object> serverExtras, String... values) {
        String joined = Arrays.toString(values);
        synchronized (savedInitData) {
            String previous = savedInitData.put(networkName, joined);
            return previous != null && !previous.equals(joined);
        }
    }

    public abstract void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback);

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public abstract String getNetworkSDKClass();

    public String getAdapterVersion() {
        return "";
    }

    public int getAdapterBridgeVersion() {
        return 0;
    }

    public Map<String, Boolean> getPluginClassStatus() {
        return null;
    }

    public List<String> getActivityStatus() {
        return null;
    }

    public List<String> getServiceStatus() {
        return null;
    }

    public List<String> getProviderStatus() {
        return null;
    }

    public List<String> getMetaValutStatus() {
        return null;
    }

    public List<String> getPermissionStatus() {
        return null;
    }

    public List<String> getResourceStatus() {
        return null;
    }

    public String getDevBundleName() {
        return devBundleName;
    }

    public void setDevBundleName(String name) {
        this.devBundleName = name;
    }

    public static String getStringFromMap(Map<String, Object> map, String key) {
        return getStringFromMap(map, key, "");
    }

    public static String getStringFromMap(Map<String, Object> map, String key, String defaultValue) {
        Object value = map != null ? map.get(key) : null;
        return value != null ? value.toString() : defaultValue;
    }

    public static boolean getBooleanFromMap(Map<String, Object> map, String key) {
        return getBooleanFromMap(map, key, false);
    }

    public static boolean getBooleanFromMap(Map<String, Object> map, String key, boolean defaultValue) {
        Object value = map != null ? map.get(key) : null;
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null ? Boolean.parseBoolean(value.toString()) : defaultValue;
    }

    public static int getIntFromMap(Map<String, Object> map, String key) {
        return getIntFromMap(map, key, 0);
    }

    public static int getIntFromMap(Map<String, Object> map, String key, int defaultValue) {
        Object value = map != null ? map.get(key) : null;
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value != null ? Integer.parseInt(value.toString()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double getDoubleFromMap(Map<String, Object> map, String key) {
        Object value = map != null ? map.get(key) : null;
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value != null ? Double.parseDouble(value.toString()) : 0d;
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
